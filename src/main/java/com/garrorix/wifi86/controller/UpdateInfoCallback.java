package com.garrorix.wifi86.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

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
