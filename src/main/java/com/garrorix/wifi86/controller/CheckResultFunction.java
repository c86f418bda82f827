package com.garrorix.wifi86.controller;

import app.json.reader.ActionChain;
import org.brivefen.util.Action;

final class CheckResultFunction implements ActionChain {
  private final MainFragment target;

  private CheckResultFunction(MainFragment target) {
    this.target = target;
  }

  @Override public Object apply(Object r) {
    return target.chooseCallback((Action) r);
  }

  public static ActionChain create(MainFragment target) {
    return new CheckResultFunction(target);
  }
}
