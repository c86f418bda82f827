package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Sends clicks to HelpActivity.callHotline for the wrapped activity and the clicked view.
 */
final class HelpClickListener implements View.OnClickListener {

  private final HelpActivity activity;

  private HelpClickListener(HelpActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(HelpActivity activity) {
    return new HelpClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.callHotline(v);
  }
}
