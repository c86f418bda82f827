/*
 * Binds a menu click to one UCWebView. Each click calls markAsAd, which runs the H5ADV script with
 * the URL saved by the last context menu, and returns true as the handled result.
 */
package com.garrorix.wifi86.widget;

import android.view.MenuItem;

final class MarkAsAdMenuItemListener implements MenuItem.OnMenuItemClickListener {

  private final UCWebView webView;

  private static MenuItem.OnMenuItemClickListener newListener(UCWebView webView) {
    return new MarkAsAdMenuItemListener(webView);
  }

  public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
    return newListener(webView);
  }
  
  private MarkAsAdMenuItemListener(UCWebView webView) {
    this.webView = webView;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    return this.webView.markAsAd(menuItem);
  }

}
