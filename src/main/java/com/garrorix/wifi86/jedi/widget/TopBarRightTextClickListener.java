package com.garrorix.wifi86.jedi.widget;

import android.view.View;

import org.brivefen.util.Action;

/**
 * Sends clicks on the top bar's right text to UCTopBar.runRightTextAction, with its action.
 */
final class TopBarRightTextClickListener implements View.OnClickListener {

  private final Action action;

  private TopBarRightTextClickListener(Action action) {
    this.action = action;
  }

  public static View.OnClickListener create(Action action) {
    return new TopBarRightTextClickListener(action);
  }

  @Override
  public void onClick(View v) {
    // The action is fixed at creation; each click hands it, with the clicked view, to
    // runRightTextAction.
    UCTopBar.runRightTextAction(action, v);
  }
}
