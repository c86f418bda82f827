/*
 * Click adapter built through wrap that hands each click and its view to
 * GuideActivity.openWifiSettings; the clicked view is passed on unchanged.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class GuideSettingClickListener implements View.OnClickListener {

  private final GuideActivity activity;

  private GuideSettingClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(GuideActivity activity) {
    return new GuideSettingClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.openWifiSettings(v);
  }
}
