package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Sends Guide button clicks to GuideActivity.startMainFlow, together with the clicked view.
 */
final class GuideClickListener implements View.OnClickListener {

  private final GuideActivity activity;

  private GuideClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(GuideActivity activity) {
    return new GuideClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.startMainFlow(v);
  }

}
