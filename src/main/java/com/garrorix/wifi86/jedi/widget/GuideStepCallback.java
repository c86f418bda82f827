package com.garrorix.wifi86.jedi.widget;

import com.garrorix.wifi86.jedi.wifi.WifiHelper;
import org.brivefen.util.Action;

/**
 * Runs once Wi-Fi is on: UCGuideView.onHotspotInfo scans with the helper.
 */
final class GuideStepCallback implements Action {

  private final UCGuideView view;
  private final WifiHelper wifiHelper;

  private GuideStepCallback(UCGuideView view, WifiHelper wifiHelper) {
    this.view = view;
    this.wifiHelper = wifiHelper;
  }

  public static Action create(UCGuideView view, WifiHelper wifiHelper) {
    return new GuideStepCallback(view, wifiHelper);
  }

  @Override
  public void run() {
    // The helper is the one given to create, passed on unchanged; the final field means it is
    // never replaced.
    view.onHotspotInfo(wifiHelper);
  }
}
