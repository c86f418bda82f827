/*
 * Adapts one UCPortalViewNew to the Callback interface, so that gold-info responses reach its
 * showGoldInfo. create wraps the view, and accept forwards each result.
 */
package com.garrorix.wifi86.sandglass.widget;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class GoldDataCallback implements Callback {

  private final UCPortalViewNew newPortal;
  
  private static Callback newCallback(UCPortalViewNew newPortal) {
    return new GoldDataCallback(newPortal);
  }

  public static Callback create(UCPortalViewNew newPortal) {
    return newCallback(newPortal);
  }
  
  private GoldDataCallback(UCPortalViewNew newPortal) {
    this.newPortal = newPortal;
  }

  @Override
  public void accept(Object data) {
    // The cast assumes a JsonResponse. Any other object throws ClassCastException before the view
    // is touched.
    JsonResponse response = (JsonResponse) data;
    newPortal.showGoldInfo(response);
  }

}
