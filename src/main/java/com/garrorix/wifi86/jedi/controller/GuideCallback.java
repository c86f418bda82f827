/*
 * Action adapter built only through wrap, so callers see the plain Action type; each time run is
 * invoked, close is called again.
 */
package com.garrorix.wifi86.jedi.controller;

/**
 * Closes GuideActivity when it runs.
 */
final class GuideCallback implements org.brivefen.util.Action {

  private final GuideActivity activity;

  private GuideCallback(GuideActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.util.Action wrap(GuideActivity activity) {
    return new GuideCallback(activity);
  }

  @Override
  public void run() {
    activity.close();
  }

}
