package com.garrorix.wifi86.widget;

import android.view.MenuItem;

/**
 * Adapter that forwards a menu item click to the web view's copy-text action; the click result
 * comes from copyTextViaJs.
 */
final class WebMenuItemAccessListener implements MenuItem.OnMenuItemClickListener {
    private final UCWebView webView;

    private WebMenuItemAccessListener(UCWebView webView) {
        this.webView = webView;
    }

    public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
        return new WebMenuItemAccessListener(webView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.webView.copyTextViaJs(menuItem);
    }
}
