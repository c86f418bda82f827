package com.garrorix.wifi86.jedi.controller;

/**
 * Turns the text to show on success into the code request's callback, from
 * LoginActivity.createCallback; any other type throws ClassCastException.
 */
final class LoginResultMapper implements org.brivefen.util.ResponseDispatcher {

  private final LoginActivity activity;

  private LoginResultMapper(LoginActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.util.ResponseDispatcher wrap(LoginActivity activity) {
    return new LoginResultMapper(activity);
  }

  @Override
  public Object map(Object response) {
    return activity.createCallback((String) response);
  }

}
