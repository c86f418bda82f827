package com.garrorix.wifi86.jedi.widget;

import org.brivefen.util.Action;

/**
 * Skip step of a refresh: UCGuideView.scheduleTimeout checks again a little later.
 */
final class GuideSkipCallback implements Action {

  private final UCGuideView view;

  private GuideSkipCallback(UCGuideView view) {
    this.view = view;
  }

  public static Action create(UCGuideView view) {
    return new GuideSkipCallback(view);
  }

  @Override
  public void run() {
    // Each run calls scheduleTimeout once; this class keeps no state between runs.
    view.scheduleTimeout();
  }
}
