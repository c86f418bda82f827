package com.garrorix.wifi86.jedi.controller;

/**
 * Closes GuideActivity when onGuideDone fires.
 */
final class GuideCallback implements org.brivefen.net.callback.Action {

  private final GuideActivity activity;

  private GuideCallback(GuideActivity activity) {
    this.activity = activity;
  }

  public static org.brivefen.net.callback.Action wrap(GuideActivity activity) {
    return new GuideCallback(activity);
  }

  @Override
  public void onGuideDone() {
    activity.closeActivity();
  }

}
