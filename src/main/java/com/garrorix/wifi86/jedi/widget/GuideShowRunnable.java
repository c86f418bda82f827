package com.garrorix.wifi86.jedi.widget;



/**
 * Runs UCGuideView.onStart when the delay of scheduleTimeout is over.
 */
final class GuideShowRunnable implements Runnable {

  private final UCGuideView view;

  private GuideShowRunnable(UCGuideView view) {
    this.view = view;
  }

  public static Runnable create(UCGuideView view) {
    return new GuideShowRunnable(view);
  }

  @Override
  public void run() {
    // onStart runs on whatever thread runs this Runnable; nothing here posts it elsewhere.
    view.onStart();
  }
}
