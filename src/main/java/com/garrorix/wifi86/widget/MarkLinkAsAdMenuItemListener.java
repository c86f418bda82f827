package com.garrorix.wifi86.widget;

import android.view.MenuItem;

/**
 * Adapter that forwards a menu item click to the web view's mark-as-ad action; the click result
 * is whatever markAsAdViaJs returns.
 */
final class MarkLinkAsAdMenuItemListener implements MenuItem.OnMenuItemClickListener {
    private final UCWebView webView;

    private MarkLinkAsAdMenuItemListener(UCWebView webView) {
        this.webView = webView;
    }

    /**
     * The constructor is private, so instances come only from here, typed as the plain listener
     * interface.
     */
    public static MenuItem.OnMenuItemClickListener create(UCWebView webView) {
        return new MarkLinkAsAdMenuItemListener(webView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true tells the menu the click was handled.
        return this.webView.markAsAdViaJs(menuItem);
    }
}
