/*
 * Prepares a web view for the H5 page. It enables JavaScript, exposes an H5EXT object to script
 * under that name, installs the dialog-replacing chrome client and a default WebViewClient, and
 * then loads the page. Registering the interface before loadUrl makes it visible to that first
 * page.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.garrorix.wifi86.widget.UCWebView;

import java.util.Date;

public class H5Setup {

    public static void setup(Activity activity, UCWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new H5EXT(activity, webView), "H5EXT");
        webView.setWebChromeClient(new DialogChromeClient(activity));
        webView.setWebViewClient(new WebViewClient());
        // The current millisecond time in the query makes each load's URL distinct.
        webView.loadUrl("https://app.portal.example/h5.htm?t=" + (new Date()).getTime());
    }
}
