/*
 * Delivers the promotion response for a UCPortalView. accept casts the incoming object to
 * JsonResponse and passes it to the portal's showTaskStatus, which updates the task text.
 */
package com.garrorix.wifi86.sandglass.widget;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class PortalDataCallback implements Callback {

  private final UCPortalView portal;
  
  private static Callback newCallback(UCPortalView portal) {
    return new PortalDataCallback(portal);
  }

  public static Callback create(UCPortalView portal) {
    return newCallback(portal);
  }
  
  private PortalDataCallback(UCPortalView portal) {
    this.portal = portal;
  }

  @Override
  public void accept(Object data) {
    // Any other object type throws ClassCastException here.
    JsonResponse response = (JsonResponse) data;
    portal.showTaskStatus(response);
  }

}
