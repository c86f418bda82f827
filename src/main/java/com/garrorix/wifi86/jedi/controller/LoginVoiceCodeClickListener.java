/*
 * Click adapter built through wrap that hands each click and its view to
 * LoginActivity.onVoiceCodeClick, keeping no state beyond the activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class LoginVoiceCodeClickListener implements View.OnClickListener {

  private final LoginActivity activity;

  private LoginVoiceCodeClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(LoginActivity activity) {
    return new LoginVoiceCodeClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onVoiceCodeClick(v);
  }
}
