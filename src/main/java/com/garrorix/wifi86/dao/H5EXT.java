/*
 * Object exposed to page JavaScript. Each @JavascriptInterface method forwards to a static
 * H5Bridge method, passing the WebView or Activity where that call needs it. Two cmd overloads are
 * chosen by the number of arguments. These methods are called on a WebView background thread, so
 * task posts its work to the UI thread before building a ShareHelper.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.garrorix.wifi86.widget.UCWebView;

public class H5EXT {
    private UCWebView webView;
    private Activity activity;

    public H5EXT(Activity act, UCWebView wv) {
        webView = wv;
        activity = act;
    }

    @JavascriptInterface
    public void set(String key, String val) {
        H5Bridge.postSetValue(activity, webView, key, val);
    }

    @JavascriptInterface
    public String get(String key) {
        return H5Bridge.getValue(key);
    }

    @JavascriptInterface
    public String app(String name) {
        return H5Bridge.getSystemInfo(name);
    }

    @JavascriptInterface
    public String cmd(String name) {
        return H5Bridge.queryList(webView, name);
    }

    @JavascriptInterface
    public String cmd(String name, String args) {
        return H5Bridge.invokeValue(webView, name, args);
    }

    @JavascriptInterface
    public void task(final int taskid) {
        // The UI thread is needed because ShareHelper is created with the activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareHelper task = new ShareHelper(activity);
                task.requestShareInfo(taskid);
            }
        });
    }
}
