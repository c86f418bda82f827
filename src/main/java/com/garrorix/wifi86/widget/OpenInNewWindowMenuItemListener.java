/*
 * Ties a menu click to one UCWebView's openInNewWindow. That method opens the URL stored by the
 * latest onCreateContextMenu through Navigator.openWebPage, and its true result tells the menu the
 * click was handled.
 */
package com.garrorix.wifi86.widget;

import android.view.MenuItem;

final class OpenInNewWindowMenuItemListener implements MenuItem.OnMenuItemClickListener {

  private final UCWebView webView;

  private static MenuItem.OnMenuItemClickListener newListener(UCWebView webView) {
    return new OpenInNewWindowMenuItemListener(webView);
  }

  public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
    return newListener(webView);
  }
  
  private OpenInNewWindowMenuItemListener(UCWebView webView) {
    this.webView = webView;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    return this.webView.openInNewWindow(menuItem);
  }

}
