/*
 * Binds clicks to one UCPortalView. create builds the listener through the private factory, and
 * onClick passes the clicked view to that portal's openTaskList, which starts the task list
 * screen.
 */
package com.garrorix.wifi86.sandglass.widget;

import android.view.View;

final class PortalClickListener implements View.OnClickListener {
  
  private final UCPortalView portal;

  private static View.OnClickListener newCallback(UCPortalView portal) {
    return new PortalClickListener(portal);
  }

  public static View.OnClickListener create(UCPortalView portal) {
    return newCallback(portal);
  }
  
  private PortalClickListener(UCPortalView portal) {
    this.portal = portal;
  }

  @Override
  public void onClick(View view) {
    this.portal.openTaskList(view);
  }

}
