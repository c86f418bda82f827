/*
 * Forwards every click to the UCPortalViewNew it was created for, passing the clicked view to
 * openTaskList. The private constructor means instances come from create.
 */
package com.garrorix.wifi86.sandglass.widget;

import android.view.View;

final class NewPortalClickListener implements View.OnClickListener {
  
  private final UCPortalViewNew newPortal;

  private static View.OnClickListener newListener(UCPortalViewNew newPortal) {
    return new NewPortalClickListener(newPortal);
  }

  public static View.OnClickListener create(UCPortalViewNew newPortal) {
    return newListener(newPortal);
  }
  
  private NewPortalClickListener(UCPortalViewNew newPortal) {
    this.newPortal = newPortal;
  }

  @Override
  public void onClick(View view) {
    this.newPortal.openTaskList(view);
  }

}
