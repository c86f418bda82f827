/*
 * Click adapter that carries an Action rather than an activity, and on every click passes that
 * Action and the clicked view to the static ServiceActivity.onRightButtonClick.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class ServiceViewClickListener implements View.OnClickListener {

  private final org.brivefen.util.Action callback;

  private ServiceViewClickListener(org.brivefen.util.Action callback) {
    this.callback = callback;
  }

  public static View.OnClickListener wrap(org.brivefen.util.Action callback) {
    return new ServiceViewClickListener(callback);
  }

  @Override
  public void onClick(View view) {
    ServiceActivity.onRightButtonClick(callback, view);
  }

}
