package com.garrorix.wifi86.jedi.controller;

/**
 * Passes login responses to LoginActivity.onLoginResponse after casting them to b.a.d.
 */
final class LoginResultCallback implements org.brivefen.net.callback.Callback {

  private final LoginActivity activity;

  private LoginResultCallback(LoginActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.net.callback.Callback wrap(LoginActivity activity) {
    return new LoginResultCallback(activity);
  }

  @Override
  public void accept(Object response) {
    LoginActivity.onLoginResponse(activity, (b.a.d) response);
  }

}
