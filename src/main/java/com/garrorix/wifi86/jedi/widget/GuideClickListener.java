/*
 * Click adapter made only through create that holds one UCGuideView; onActionClick receives the
 * clicked view, not the guide view.
 */
package com.garrorix.wifi86.jedi.widget;

import android.view.View;

/**
 * Sends clicks on the problem text to UCGuideView.onActionClick.
 */
final class GuideClickListener implements View.OnClickListener {

  private final UCGuideView view;

  private GuideClickListener(UCGuideView view) {
    this.view = view;
  }

  public static View.OnClickListener create(UCGuideView view) {
    return new GuideClickListener(view);
  }

  @Override
  public void onClick(View v) {
    view.onActionClick(v);
  }
}
