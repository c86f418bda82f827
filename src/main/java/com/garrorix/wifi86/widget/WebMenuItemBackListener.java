package com.garrorix.wifi86.widget;

import android.view.MenuItem;

/**
 * Adapter that forwards a menu item click to openInBrowser on the web view, despite the class
 * name; its return value is the click result.
 */
final class WebMenuItemBackListener implements MenuItem.OnMenuItemClickListener {
    private final UCWebView webView;

    private WebMenuItemBackListener(UCWebView webView) {
        this.webView = webView;
    }

    public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
        return new WebMenuItemBackListener(webView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.webView.openInBrowser(menuItem);
    }
}
