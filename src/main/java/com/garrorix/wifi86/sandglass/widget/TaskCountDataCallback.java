/*
 * UCPortalViewNew.requestTaskStatus builds this callback and hands it to TaskApi.fetchPromotion,
 * so it runs when that request delivers its result. The wrapped view is fixed at creation.
 */
package com.garrorix.wifi86.sandglass.widget;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

/**
 * Receives the promotion response for a UCPortalViewNew and passes it to showTaskStatus.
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
  public void accept(Object data) {
    // The cast assumes the delivered object is a JsonResponse; anything else throws
    // ClassCastException.
    JsonResponse response = (JsonResponse) data;
    newPortal.showTaskStatus(response);
  }

}
