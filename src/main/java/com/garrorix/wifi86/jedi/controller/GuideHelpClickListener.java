/*
 * Click adapter built through wrap that forwards each click, along with its view, to
 * GuideActivity.startMainFlow, and keeps no state beyond the activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class GuideHelpClickListener implements View.OnClickListener {

  private final GuideActivity activity;

  private GuideHelpClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(GuideActivity activity) {
    return new GuideHelpClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.startMainFlow(v);
  }

}
