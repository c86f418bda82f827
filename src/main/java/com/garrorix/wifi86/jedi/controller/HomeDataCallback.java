package com.garrorix.wifi86.jedi.controller;

/**
 * Hands account responses to HomeFragment.updateAccount, casting each one to b.a.d.
 */
final class HomeDataCallback implements org.brivefen.net.callback.Callback {

  private final HomeFragment fragment;

  private HomeDataCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static org.brivefen.net.callback.Callback wrap(HomeFragment fragment) {
    return new HomeDataCallback(fragment);
  }

  @Override
  public void accept(Object response) {
    fragment.updateAccount((b.a.d) response);
  }

}
