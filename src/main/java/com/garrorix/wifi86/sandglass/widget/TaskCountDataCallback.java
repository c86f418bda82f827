package com.garrorix.wifi86.sandglass.widget;

import org.brivefen.app.func.Callback;

import support.data.JsonResponse;

/**
 * Receives the promotion response for a UCPortalViewNew and passes it to showTaskStatus; it may be
 * called again when code 0 triggers another request.
 */
final class TaskCountDataCallback implements Callback {

  private final UCPortalViewNew newPortal;
  
  private static Callback newCallback(UCPortalViewNew newPortal) {
    return new TaskCountDataCallback(newPortal);
  }

  public static Callback create(UCPortalViewNew newPortal) {
    return newCallback(newPortal);
  }
  
  private TaskCountDataCallback(UCPortalViewNew newPortal) {
    this.newPortal = newPortal;
  }

  @Override
  public void onResult(Object data) {
    JsonResponse response = (JsonResponse) data;
    newPortal.showTaskStatus(response);
  }

}
