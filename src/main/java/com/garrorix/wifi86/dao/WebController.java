/*
 * Configures a UCWebView and owns its page loading. initWebView must run first: it sets the web
 * settings, user agent and JavaScript bridge, and installs the chrome, page and download handlers,
 * each of which holds this controller. loadPage serves a cached copy when one is stored, or else
 * loads from the network. It also refreshes the Wi-Fi flag that shouldFilterUrl uses to decide
 * whether images are blocked. Two static flags are shared across instances, so the most recent
 * initWebView or loadPage call sets them for every controller.
 */
package com.garrorix.wifi86.dao;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.controller.WebActivity;
import com.garrorix.wifi86.widget.UCWebView;

import org.brivefen.net.HashUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebController {
  UCWebView webView = null;
  WebActivity webActivity = null;

  public ValueCallback<Uri> fileChooserCallback;
  View customView = null;
  WebChromeClient.CustomViewCallback customViewCallback = null;
  int progress = 0;
  int lastProgress = 0;
  /**
   * The filter pattern is read once when the controller is built; later changes to the stored
   * pattern need a new controller.
   */
  Pattern urlFilterPattern = H5Storage.getPattern("txt:expr:src:filter");
  /**
   * Static and shared by all controllers; it is reset on each initWebView from the sys_no_img
   * config, where "1" turns image blocking on.
   */
  static boolean sysNoImage = false;
  static boolean wifiConnected = false;

  public WebController() {

  }

  /**
   * The activity and view are stored before anything else, because applyUserAgent and the handlers
   * created below read them from this object.
   */
  public void initWebView(WebActivity webActivity, UCWebView webView) {
    this.webView = webView;
    this.webActivity = webActivity;

    sysNoImage = H5Config.getConfig("sys_no_img", "0").equals("1");
    String cacheDir = App.getAppContext().getCacheDir().getAbsolutePath();
    String databaseDir = App.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath();

    WebSettings webSettings = this.webView.getSettings();
    webSettings.setTextZoom(H5Config.getTextZoom());
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowContentAccess(true);
    // File and universal access from file URLs can only be set from API 16, so older devices keep
    // the platform defaults.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      webSettings.setAllowFileAccessFromFileURLs(false);
      webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    webSettings.setAppCacheEnabled(true);
    webSettings.setAppCachePath(cacheDir);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setSaveFormData(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setGeolocationDatabasePath(databaseDir);
    webSettings.setGeolocationEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Runs after the other settings but before any page loads, so the first request already
    // carries the configured user agent.
    applyUserAgent();

    webSettings.setLoadWithOverviewMode(true);
    if (H5Config.getConfig("sys_layout_reset", "").equals("1")) {
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    webSettings.setDisplayZoomControls(false);

    this.webView.requestFocusFromTouch();
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webSettings.setLoadsImagesAutomatically(true);

    // Page scripts reach the native side through the global object named H5EXT.
    this.webView.addJavascriptInterface(new H5EXT(this.webActivity, this.webView), "H5EXT");

    webView.requestFocus();
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setWebChromeClient(new BrowserChromeClient(this));
    webView.setWebViewClient(new PageWebViewClient(this));
    // Downloads go to onDownloadRequest below through DownloadHandler instead of being handled by
    // the WebView.
    webView.setDownloadListener(DownloadHandler.create(this));
  }

  final void onDownloadRequest(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {
    // Only the URL is used; the user agent, content disposition, MIME type and length are dropped.
    AppUtils.download(webActivity, url);
  }

  /**
   * A sys_ua longer than 10 characters replaces the whole user agent; otherwise a non-empty
   * sys_ua_add is appended after a space. For example, a 3-character sys_ua is ignored and only
   * the suffix applies.
   */
  public void applyUserAgent() {
    String ua = H5Config.getConfig("sys_ua", "");
    WebSettings wws = webView.getSettings();
    if (ua.length() > 10) {
      wws.setUserAgentString(ua);
    } else {
      ua = H5Config.getConfig("sys_ua_add", "");
      if (ua.length() > 0) {
        wws.setUserAgentString(wws.getUserAgentString() + " " + ua);
      }
    }
  }

  /**
   * Uses the arguments rather than the stored fields, so it acts on whichever activity and view
   * the caller passes.
   */
  public void goBackOrFinish(WebActivity webActivity, UCWebView webView) {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      webActivity.finish();
    }
  }

  public void loadPage(String url) {
    // Wi-Fi state is sampled only here, so shouldFilterUrl decides with the value from the latest
    // page load.
    wifiConnected = AppUtils.isWifiConnected();
    // One trailing slash is removed before hashing, so a URL with and without a final "/" maps to
    // the same cache key.
    String baseKey = url.replaceAll("\\/$", "");
    String key = HashUtil.hash(baseKey);
    String value = H5Storage.getValue("txt::" + key);
    // A cached value of 10 characters or fewer counts as absent and the page loads from the
    // network; otherwise the stored HTML is shown with the URL as its base, so relative links
    // still resolve.
    if (value.length() > 10) {
      webView.loadDataWithBaseURL(url, value, "text/html", "utf-8", url);
      AppUtils.toast("已离线加载");
    } else {
      webView.loadUrl(url);
    }
    // The activity and history are updated on both paths, whether the page came from the cache or
    // the network.
    webActivity.onUrlChanged(url);
    H5Storage.addHistory(url, "");
  }

  public boolean shouldFilterUrl(String url) {
    boolean isBlocked = false;
    // A match only needs ".jpg", ".png" or ".gif" somewhere after the first character, so an
    // extension inside a query string also counts as an image.
    if (url.indexOf(".jpg") > 0 || url.indexOf(".png") > 0 || url.indexOf(".gif") > 0) {
      // Images are blocked only when no-image mode is on and the last loadPage found no Wi-Fi.
      isBlocked = sysNoImage && !wifiConnected;
    } else {
      // URLs that are not images are blocked when any part of them matches the filter pattern,
      // because find looks for a match anywhere rather than requiring the whole URL to match.
      Matcher matcher = urlFilterPattern.matcher(url);
      isBlocked = matcher.find();

      Log.v("url::", url);
      Log.v("url::", isBlocked ? "1" : "0");
      if (isBlocked) {
        Log.v("url::", H5Config.getConfig("expr_filter", "##"));
      }
    }

    return isBlocked;
  }


}
