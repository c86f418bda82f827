package com.garrorix.wifi86.jedi.controller;

/**
 * Turns a String response into the result of LoginActivity.isPhoneValid; any other type throws
 * ClassCastException.
 */
final class LoginResultMapper implements org.brivefen.net.callback.ResponseDispatcher {

  private final LoginActivity activity;

  private LoginResultMapper(LoginActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.net.callback.ResponseDispatcher wrap(LoginActivity activity) {
    return new LoginResultMapper(activity);
  }

  @Override
  public Object map(Object response) {
    return LoginActivity.isPhoneValid(activity, (String) response);
  }

}
