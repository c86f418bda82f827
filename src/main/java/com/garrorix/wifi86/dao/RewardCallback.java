package com.garrorix.wifi86.dao;

import data.json.JsonResponse;

import org.brivefen.core.callback.Callback;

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
  public void onResult(Object result) {
    shareHelper.handleRewardClaim(taskId, (JsonResponse)result);
  }
}
