package com.garrorix.wifi86.jedi.controller;

/**
 * Keeps the text to show once the code is sent, so the response handler can show it on
 * success.
 */
final class LoginAccountCallback implements org.brivefen.util.Callback {

  private final LoginActivity activity;
  private final String doneText;

  private LoginAccountCallback(LoginActivity activity, String doneText) {
    this.activity = activity;
    this.doneText = doneText;
  }

  public static org.brivefen.util.Callback wrap(LoginActivity activity, String doneText) {
    return new LoginAccountCallback(activity, doneText);
  }

  @Override
  public void accept(Object response) {
    activity.handleCodeResponse(doneText, (app.json.JsonResponse) response);
  }
}
