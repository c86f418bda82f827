package com.garrorix.wifi86.dao;

import data.json.JsonResponse;

import org.brivefen.core.callback.Callback;

final class TaskCompleteCallback implements Callback {
   private final ShareHelper shareHelper;

  private TaskCompleteCallback(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  public static Callback create(ShareHelper shareHelper) {
    return new TaskCompleteCallback(shareHelper);
  }

  @Override
  public void onResult(Object result) {
    shareHelper.handleTaskComplete((JsonResponse)result);
  }
}
