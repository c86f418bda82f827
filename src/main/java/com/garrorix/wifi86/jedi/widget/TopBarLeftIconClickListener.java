package com.garrorix.wifi86.jedi.widget;

import android.view.View;

import org.brivefen.util.Action;

/**
 * Sends clicks on the top bar's left icon to UCTopBar.runLeftIconAction, with its action.
 */
final class TopBarLeftIconClickListener implements View.OnClickListener {

  private final Action action;

  private TopBarLeftIconClickListener(Action action) {
    this.action = action;
  }

  public static View.OnClickListener create(Action action) {
    return new TopBarLeftIconClickListener(action);
  }

  @Override
  public void onClick(View v) {
    // The call is static, so this listener holds only the action, not any UCTopBar instance.
    UCTopBar.runLeftIconAction(action, v);
  }
}
