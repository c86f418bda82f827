/*
 * WebViewClient for HelpActivity that keeps link navigation inside the same WebView.
 */
package com.garrorix.wifi86.jedi.controller;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
  final HelpActivity activity;

  HelpWebViewClient(HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    // Returning true after loading the URL here means the WebView does not handle the link a
    // second time.
    return true;
  }
}
