package com.garrorix.wifi86.widget;

import android.view.MenuItem;

/**
 * Adapter that forwards a menu item click to openLink on the web view, the method of that
 * name; its return value is the click result.
 */
final class OpenLinkMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private final UCWebView webView;

    private OpenLinkMenuItemListener(UCWebView webView) {
        this.webView = webView;
    }

    /**
     * This is the only way to build one, and callers see only the listener interface.
     */
    public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
        return new OpenLinkMenuItemListener(webView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The web view's answer decides whether the menu counts the click as consumed.
        return this.webView.openLink(menuItem);
    }
}
