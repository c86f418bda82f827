/*
 * One shared callback, created when the class loads, that casts each response to JsonResponse and
 * hands it to UnlineSubmitListener.handleResult, which shows the toast.
 */
package com.garrorix.wifi86.jedi.controller;

final class UnlineSubmitCallback implements org.brivefen.util.Callback {

  private static final UnlineSubmitCallback instance = new UnlineSubmitCallback();

  private UnlineSubmitCallback() {
  }

  /**
   * 单例实现
   */
  public static org.brivefen.util.Callback getInstance() {
    return instance;
  }

  @Override
  public void accept(Object response) {
    UnlineSubmitListener.handleResult((app.json.JsonResponse) response);
  }
}
