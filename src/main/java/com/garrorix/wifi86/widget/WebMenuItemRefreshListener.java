package com.garrorix.wifi86.widget;

import android.view.MenuItem;

/**
 * Adapter that forwards a menu item click to the web view's reload action; the click result is
 * whatever reloadWebView returns.
 */
final class WebMenuItemRefreshListener implements MenuItem.OnMenuItemClickListener {
    private final UCWebView webView;

    private WebMenuItemRefreshListener(UCWebView webView) {
        this.webView = webView;
    }

    public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
        return new WebMenuItemRefreshListener(webView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.webView.reloadWebView(menuItem);
    }
}
