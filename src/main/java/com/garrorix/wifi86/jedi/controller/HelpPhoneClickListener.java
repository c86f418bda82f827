/*
 * Click adapter built through wrap that hands each click and its view to HelpActivity.callHotline;
 * no number is chosen here.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class HelpPhoneClickListener implements View.OnClickListener {

  private final HelpActivity activity;

  private HelpPhoneClickListener(HelpActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(HelpActivity activity) {
    return new HelpPhoneClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.callHotline(v);
  }
}
