package com.garrorix.wifi86.jedi.widget;

import android.view.View;

import org.brivefen.util.Action;

/**
 * Sends clicks on the top bar's left text to UCTopBar.runLeftTextAction, with its action.
 */
final class TopBarLeftTextClickListener implements View.OnClickListener {

  private final Action action;

  private TopBarLeftTextClickListener(Action action) {
    this.action = action;
  }

  public static View.OnClickListener create(Action action) {
    return new TopBarLeftTextClickListener(action);
  }

  @Override
  public void onClick(View v) {
    // Only the action is kept; the clicked view is passed through to the static handler unchanged.
    UCTopBar.runLeftTextAction(action, v);
  }
}
