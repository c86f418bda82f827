/*
 * Click adapter built through wrap that passes each click and its view to
 * ServiceActivity.onBackClick, holding only that activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class ServiceBackClickListener implements View.OnClickListener {

  private final ServiceActivity activity;

  private ServiceBackClickListener(ServiceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(ServiceActivity activity) {
    return new ServiceBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }

}
