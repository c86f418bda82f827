package com.garrorix.wifi86.widget;

import android.view.MenuItem;

/**
 * Adapter that forwards a menu item click to the web view's copy action; the click result is
 * whatever copyAnchorLink returns.
 */
final class WebMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private final UCWebView webView;

    private WebMenuItemListener(UCWebView webView) {
        this.webView = webView;
    }

    public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
        return new WebMenuItemListener(webView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.webView.copyAnchorLink(menuItem);
    }
}
