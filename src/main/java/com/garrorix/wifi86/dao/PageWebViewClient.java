/*
 * Handles navigation for the main page. It reports page start, finish and URL changes to the host
 * activity. For each navigation it uses the hit type of the last tap to decide whether to load in
 * place, open a new page, serve stored offline HTML or pass the URL to another app. It answers
 * filtered requests with an empty script and cancels every SSL error.
 */
package com.garrorix.wifi86.dao;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrorix.wifi86.Navigator;

import org.brivefen.net.HashUtil;

class PageWebViewClient extends WebViewClient {

    PageWebViewClient(WebController web) {
        this.host = web;
    }

    final WebController host;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        this.host.webActivity.onPageStart();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Image loading may have been turned off, and it is turned back on once a page finishes.
        if (!this.host.webView.getSettings().getLoadsImagesAutomatically())
            this.host.webView.getSettings().setLoadsImagesAutomatically(true);

        super.onPageFinished(view, url);

        this.host.webActivity.onNavigationChanged();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hr = this.host.webView.getHitTestResult();
        // No hit information, so the URL is only reported and loaded normally.
        if(hr == null){
            this.host.webActivity.onUrlChanged(url);
            return false;
        }

        int type = hr.getType();

        // UNKNOWN_TYPE is 0, so redirects and script navigations take this branch as well as taps
        // on links.
        if (type == WebView.HitTestResult.UNKNOWN_TYPE || type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // The "http" prefix also covers https. Other schemes go to other apps, and a failure
            // there is ignored.
            if (url.startsWith("http") || url.startsWith("ftp")) {
                // type > 0 excludes UNKNOWN_TYPE, so only real link taps are forced into a new
                // page.
                if (type > 0 && H5Config.getConfig("sys_force_open", "").equals("1")) {
                    Navigator.openWebPage(this.host.webActivity, url);
                    return true;
                }

                WebController.wifiConnected = AppUtils.isWifiConnected();
                this.host.webActivity.onUrlChanged(url);

                String txt = H5Storage.getValue("txt::" + HashUtil.hash(url.replaceAll("\\/$", "")));

                if (txt.length() > 10) {

                    // The real URL is used as the base and history URL, so relative links and back
                    // navigation keep working. Returning true stops the network load.
                    this.host.webView.loadDataWithBaseURL(url, txt, "text/html", "utf-8", url);
                    AppUtils.toast("已离线加载");

                    return true;
                } else {
                    return false;
                }
            } else {
                AppUtils.openUri(this.host.webActivity, url);
                return true;
            }
        }

        // Phone and geo links open through ACTION_VIEW, and email through a send chooser.
        // Returning true keeps them out of the WebView. Other hit types return false.
        if (type == WebView.HitTestResult.PHONE_TYPE) {
            AppUtils.openUrl(this.host.webActivity, url);
            return true;
        }

        if (type == WebView.HitTestResult.GEO_TYPE) {
            AppUtils.openLink(this.host.webActivity, url);
            return true;
        }

        if (type == WebView.HitTestResult.EMAIL_TYPE) {
            AppUtils.sendEmail(this.host.webActivity, url);
            return true;
        }

        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Each overload acts only in its own API range, so a URL is filtered once. A null stream
        // gives the page an empty script, and returning null lets the request go to the network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (host.shouldFilterUrl(request.getUrl().toString())) {
                return new WebResourceResponse("application/x-javascript", "utf-8", null);
            }

        }
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (host.shouldFilterUrl(url)) {
                return new WebResourceResponse("application/x-javascript", "utf-8", null);
            }

        }
        return null;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, with no prompt.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView wv, KeyEvent event) {
        return super.shouldOverrideKeyEvent(wv, event);
    }
}
