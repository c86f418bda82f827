/*
 * Callback adapter that casts each value to CharSequence and passes it to
 * LoginActivity.onTextChanged; a value of any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

final class LoginMessageCallback implements org.brivefen.util.Callback {

  private final LoginActivity activity;

  private LoginMessageCallback(LoginActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.util.Callback wrap(LoginActivity activity) {
    return new LoginMessageCallback(activity);
  }

  @Override
  public void accept(Object text) {
    activity.onTextChanged((CharSequence) text);
  }

}
