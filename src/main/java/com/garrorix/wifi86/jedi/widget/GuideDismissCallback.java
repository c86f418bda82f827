package com.garrorix.wifi86.jedi.widget;

import org.brivefen.util.Action;

/**
 * Joining the hotspot failed: UCGuideView.showConnectFailedWithAction.
 */
final class GuideDismissCallback implements Action {

  private final UCGuideView view;

  private GuideDismissCallback(UCGuideView view) {
    this.view = view;
  }

  public static Action create(UCGuideView view) {
    return new GuideDismissCallback(view);
  }

  @Override
  public void run() {
    // Built only through create; holds the view strongly while this action is held.
    view.showConnectFailedWithAction();
  }
}
