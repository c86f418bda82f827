/*
 * Ties a menu click to one UCWebView's downloadImage. That method passes the image URL recorded by
 * onCreateContextMenu to AppUtils.downloadToPictures and returns true, so the menu treats the
 * click as consumed.
 */
package com.garrorix.wifi86.widget;

import android.view.MenuItem;

final class DownloadImageMenuItemListener implements MenuItem.OnMenuItemClickListener {

  private final UCWebView webView;

  private static MenuItem.OnMenuItemClickListener newListener(UCWebView webView) {
    return new DownloadImageMenuItemListener(webView);
  }

  public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
    return newListener(webView);
  }
  
  private DownloadImageMenuItemListener(UCWebView webView) {
    this.webView = webView;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    return this.webView.downloadImage(menuItem);
  }

}
