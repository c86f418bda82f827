package com.garrorix.wifi86.jedi.widget;

import com.garrorix.wifi86.jedi.wifi.WifiHelper;
import org.brivefen.util.Action;

/**
 * Scan found the hotspot: UCGuideView.onQueryResult with the helper.
 */
final class GuideCloseCallback implements Action {

  private final UCGuideView view;
  private final WifiHelper wifiHelper;

  private GuideCloseCallback(UCGuideView view, WifiHelper wifiHelper) {
    this.view = view;
    this.wifiHelper = wifiHelper;
  }

  public static Action create(UCGuideView view, WifiHelper wifiHelper) {
    return new GuideCloseCallback(view, wifiHelper);
  }

  @Override
  public void run() {
    // Passes the helper bound at creation; create is the only way to build this, as the
    // constructor is private.
    view.onQueryResult(wifiHelper);
  }
}
