package com.garrorix.wifi86.controller;

import lib.core.JsonResponse;
import org.brivefen.net.callback.Callback;

final class UpdateInfoCallback implements Callback {
  private final MainFragment target;

  private UpdateInfoCallback(MainFragment target) {
    this.target = target;
  }

  @Override public void accept(Object dto) {
    target.onUpdateInfo((JsonResponse) dto);
  }

  public static Callback create(MainFragment target) {
    return new UpdateInfoCallback(target);
  }
}
