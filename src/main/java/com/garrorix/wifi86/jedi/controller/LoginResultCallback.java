/*
 * Built only through wrap, so callers see the plain Callback type; a response that is not a
 * JsonResponse fails with ClassCastException before it reaches the activity.
 */
package com.garrorix.wifi86.jedi.controller;

/**
 * Passes login responses to LoginActivity.onLoginResponse after casting them to JsonResponse.
 */
final class LoginResultCallback implements org.brivefen.util.Callback {

  private final LoginActivity activity;

  private LoginResultCallback(LoginActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.util.Callback wrap(LoginActivity activity) {
    return new LoginResultCallback(activity);
  }

  @Override
  public void accept(Object response) {
    activity.onLoginResponse((app.json.JsonResponse) response);
  }

}
