/*
 * Carries a task id so that the asynchronous reply to the coin exchange request reaches
 * ShareHelper.handleRewardClaim together with the task it belongs to.
 */
package com.garrorix.wifi86.dao;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class RewardCallback implements Callback {
  private final ShareHelper shareHelper;
  private final int taskId;

  private RewardCallback(ShareHelper shareHelper, int taskId) {
    this.shareHelper = shareHelper;
    this.taskId = taskId;
  }

  public static Callback create(ShareHelper shareHelper, int taskId) {
    return new RewardCallback(shareHelper, taskId);
  }

  @Override
  public void accept(Object result) {
    // The result is cast to JsonResponse, so a reply of any other type throws ClassCastException
    // here.
    shareHelper.handleRewardClaim(taskId, (JsonResponse)result);
  }
}
