/*
 * Click adapter built through wrap that hands each click and its view to
 * LoginActivity.onSmsCodeClick, keeping no state beyond the activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class LoginSmsCodeClickListener implements View.OnClickListener {

  private final LoginActivity activity;

  private LoginSmsCodeClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(LoginActivity activity) {
    return new LoginSmsCodeClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onSmsCodeClick(v);
  }
}
