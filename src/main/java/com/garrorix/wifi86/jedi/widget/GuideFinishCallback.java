package com.garrorix.wifi86.jedi.widget;

import com.garrorix.wifi86.jedi.wifi.WifiHelper;
import org.brivefen.util.Action;

/**
 * Scan did not find the hotspot: UCGuideView.onCheckFailed with the helper.
 */
final class GuideFinishCallback implements Action {

  private final UCGuideView view;
  private final WifiHelper wifiHelper;

  private GuideFinishCallback(UCGuideView view, WifiHelper wifiHelper) {
    this.view = view;
    this.wifiHelper = wifiHelper;
  }

  public static Action create(UCGuideView view, WifiHelper wifiHelper) {
    return new GuideFinishCallback(view, wifiHelper);
  }

  @Override
  public void run() {
    // Passes the helper given to create unchanged; a null helper reaches onCheckFailed as null.
    view.onCheckFailed(wifiHelper);
  }
}
