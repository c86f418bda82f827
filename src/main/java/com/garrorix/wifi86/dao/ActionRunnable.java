/*
 * Defers one no-argument bridge action: it keeps an action id and the web view, and when run it
 * passes both to H5Bridge.runAction. H5Bridge.queryList posts it with webView.post, so the action
 * runs on the view's UI thread.
 */
package com.garrorix.wifi86.dao;

import com.garrorix.wifi86.widget.UCWebView;

final class ActionRunnable implements Runnable {
    private final String name;
    private final UCWebView view;

    private ActionRunnable(String actionName, UCWebView webView) {
        this.name = actionName;
        this.view = webView;
    }

    public static Runnable create(String name, UCWebView view) {
        return new ActionRunnable(name, view);
    }

    @Override
    public void run() {
        H5Bridge.runAction(this.name, this.view);
    }
}
