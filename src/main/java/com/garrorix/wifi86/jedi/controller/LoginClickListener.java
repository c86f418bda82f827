/*
 * Click adapter built through wrap that passes each click and its view to
 * LoginActivity.onLoginClick, holding only that activity.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

  private final LoginActivity activity;

  private LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener wrap(LoginActivity activity) {
    return new LoginClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onLoginClick(v);
  }

}
