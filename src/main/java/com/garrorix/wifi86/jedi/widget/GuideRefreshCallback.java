package com.garrorix.wifi86.jedi.widget;

import org.brivefen.util.Action;

/**
 * Scan failed: UCGuideView.showConnectFailedRetry.
 */
final class GuideRefreshCallback implements Action {

  private final UCGuideView view;

  private GuideRefreshCallback(UCGuideView view) {
    this.view = view;
  }

  public static Action create(UCGuideView view) {
    return new GuideRefreshCallback(view);
  }

  @Override
  public void run() {
    // showConnectFailedRetry runs on each call; nothing of the failed scan is passed on.
    view.showConnectFailedRetry();
  }
}
