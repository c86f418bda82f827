/*
 * Keeps an action id, its text argument and the web view, so H5Bridge.invokeValue can post the
 * work instead of running it inside the script call. When run, it calls H5Bridge.runActionWithArg
 * on the thread that handles the view's posted tasks.
 */
package com.garrorix.wifi86.dao;

import com.garrorix.wifi86.widget.UCWebView;

final class ParamActionRunnable implements Runnable {
    private final String name;
    private final String value;
    private final UCWebView view;

    private ParamActionRunnable(String key, String value, UCWebView webView) {
        this.name = key;
        this.value = value;
        this.view = webView;
    }

    public static Runnable create(String key, String value, UCWebView webView) {
        return new ParamActionRunnable(key, value, webView);
    }

    @Override
    public void run() {
        H5Bridge.runActionWithArg(name, value, view);
    }
}
