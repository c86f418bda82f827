package com.garrorix.wifi86.controller;

import lib.core.function.ActionChain;
import org.brivefen.net.callback.Action;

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
