package com.garrorix.wifi86.jedi.widget;

import android.view.View;

import org.brivefen.util.Action;

/**
 * Sends clicks on the top bar's left icon to UCTopBar.runLeftIconAction, with its action.
 */
final class TopBarShareClickListener implements View.OnClickListener {

  private final Action action;

  private TopBarShareClickListener(Action action) {
    this.action = action;
  }

  public static View.OnClickListener create(Action action) {
    return new TopBarShareClickListener(action);
  }

  @Override
  public void onClick(View v) {
    UCTopBar.runLeftIconAction(action, v);
  }
}
