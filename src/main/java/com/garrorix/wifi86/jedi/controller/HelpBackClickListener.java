/*
 * Click adapter built through wrap that passes each click and its view on to HelpActivity.goBack,
 * holding only that activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {

  private final HelpActivity activity;

  private HelpBackClickListener(HelpActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(HelpActivity activity) {
    return new HelpBackClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.goBack(v);
  }
}
