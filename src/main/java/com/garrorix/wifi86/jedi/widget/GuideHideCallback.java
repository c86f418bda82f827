package com.garrorix.wifi86.jedi.widget;

import org.brivefen.util.Action;

/**
 * Joined the hotspot: UCGuideView.onRetry checks the connection.
 */
final class GuideHideCallback implements Action {

  private final UCGuideView view;

  private GuideHideCallback(UCGuideView view) {
    this.view = view;
  }

  public static Action create(UCGuideView view) {
    return new GuideHideCallback(view);
  }

  @Override
  public void run() {
    // onRetry runs on every run of this action; nothing here limits it to once.
    view.onRetry();
  }
}
