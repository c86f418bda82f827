package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Sends clicks to GuideActivity.openWifiSettings for the wrapped activity and the clicked view.
 */
final class GuideViewClickListener implements View.OnClickListener {

  private final GuideActivity activity;

  private GuideViewClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(GuideActivity activity) {
    return new GuideViewClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.openWifiSettings(v);
  }
}
