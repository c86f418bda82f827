/*
 * Callback that HomeFragment.onResume passes to ApiClient.queryUserByLongId; in accept, a response
 * that is not a JsonResponse throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

/**
 * Hands account responses to HomeFragment.updateAccount, casting each one to JsonResponse.
 */
final class HomeDataCallback implements org.brivefen.util.Callback {

  private final HomeFragment fragment;

  private HomeDataCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static org.brivefen.util.Callback wrap(HomeFragment fragment) {
    return new HomeDataCallback(fragment);
  }

  @Override
  public void accept(Object response) {
    fragment.updateAccount((app.json.JsonResponse) response);
  }

}
