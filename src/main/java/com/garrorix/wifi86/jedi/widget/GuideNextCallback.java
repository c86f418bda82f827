package com.garrorix.wifi86.jedi.widget;

import org.brivefen.util.Action;

/**
 * Skip step of the second check: UCGuideView.checkHotspot looks for the hotspot.
 */
final class GuideNextCallback implements Action {

  private final UCGuideView view;

  private GuideNextCallback(UCGuideView view) {
    this.view = view;
  }

  public static Action create(UCGuideView view) {
    return new GuideNextCallback(view);
  }

  @Override
  public void run() {
    // Runs checkHotspot each time this action runs; the view is fixed at creation.
    view.checkHotspot();
  }
}
