/*
 * Bridges TaskApi's untyped callback to ShareHelper.handleShareInfo so that the task info reply is
 * handled on the helper that asked for it.
 */
package com.garrorix.wifi86.dao;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class ShareInfoCallback implements Callback {
   private final ShareHelper shareHelper;

  private ShareInfoCallback(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  public static Callback create(ShareHelper shareHelper) {
    return new ShareInfoCallback(shareHelper);
  }

  @Override
  public void accept(Object result) {
    // A reply that is not a JsonResponse throws ClassCastException.
    shareHelper.handleShareInfo((JsonResponse)result);
  }
}
