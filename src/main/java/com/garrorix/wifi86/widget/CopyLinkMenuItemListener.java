/*
 * Ties a menu click to one UCWebView. onMenuItemClick delegates to copyLink, which copies the URL
 * saved when the context menu was built, and returns its result to mark the click handled.
 */
package com.garrorix.wifi86.widget;

import android.view.MenuItem;

final class CopyLinkMenuItemListener implements MenuItem.OnMenuItemClickListener {

  private final UCWebView webView;
  
  private static MenuItem.OnMenuItemClickListener newListener(UCWebView webView) {
    return new CopyLinkMenuItemListener(webView);
  }

  public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
    return newListener(webView);
  }
  
  private CopyLinkMenuItemListener(UCWebView webView) {
    this.webView = webView;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    return this.webView.copyLink(menuItem);
  }

}
