package com.garrorix.wifi86.jedi.widget;

import com.garrorix.wifi86.jedi.wifi.WifiHelper;

/**
 * Fallback after enabling Wi-Fi: UCGuideView.onNotConnected with the helper.
 */
final class GuideStepRunnable implements Runnable {

  private final UCGuideView view;
  private final WifiHelper wifiHelper;

  private GuideStepRunnable(UCGuideView view, WifiHelper wifiHelper) {
    this.view = view;
    this.wifiHelper = wifiHelper;
  }

  public static Runnable create(UCGuideView view, WifiHelper wifiHelper) {
    return new GuideStepRunnable(view, wifiHelper);
  }

  @Override
  public void run() {
    // onNotConnected runs on whatever thread runs this Runnable, with the helper given to create.
    view.onNotConnected(wifiHelper);
  }
}
