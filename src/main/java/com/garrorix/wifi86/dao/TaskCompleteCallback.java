/*
 * Passes the reward-task reply to ShareHelper.handleTaskComplete, which is the last step of the
 * share reward chain.
 */
package com.garrorix.wifi86.dao;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class TaskCompleteCallback implements Callback {
   private final ShareHelper shareHelper;

  private TaskCompleteCallback(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  public static Callback create(ShareHelper shareHelper) {
    return new TaskCompleteCallback(shareHelper);
  }

  @Override
  public void accept(Object result) {
    // The untyped result is cast to JsonResponse before it is handed over.
    shareHelper.handleTaskComplete((JsonResponse)result);
  }
}
