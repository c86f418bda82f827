package com.garrorix.wifi86.jedi.widget;

import android.view.View;

import org.brivefen.util.Action;

/**
 * Sends clicks on the top bar's right icon to UCTopBar.runRightIconAction, with its action.
 */
final class TopBarRightIconClickListener implements View.OnClickListener {

  private final Action action;

  private TopBarRightIconClickListener(Action action) {
    this.action = action;
  }

  public static View.OnClickListener create(Action action) {
    return new TopBarRightIconClickListener(action);
  }

  @Override
  public void onClick(View v) {
    // No top bar instance is referenced here; runRightIconAction receives the stored action and
    // the clicked view.
    UCTopBar.runRightIconAction(action, v);
  }
}
