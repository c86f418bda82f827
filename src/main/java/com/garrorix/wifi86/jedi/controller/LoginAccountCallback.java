package com.garrorix.wifi86.jedi.controller;

/**
 * Keeps the account that requested the code, so the response handler knows which account it
 * belongs to.
 */
final class LoginAccountCallback implements org.brivefen.util.Callback {

  private final LoginActivity activity;
  private final String account;

  private LoginAccountCallback(LoginActivity activity, String account) {
    this.activity = activity;
    this.account = account;
  }

  public static org.brivefen.util.Callback wrap(LoginActivity activity, String account) {
    return new LoginAccountCallback(activity, account);
  }

  @Override
  public void accept(Object response) {
    activity.handleCodeResponse(account, (app.json.JsonResponse) response);
  }
}
