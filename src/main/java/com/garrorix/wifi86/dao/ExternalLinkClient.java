/*
 * Set on popup WebViews made in BrowserChromeClient.onCreateWindow. Every navigation is taken
 * over. When sys_force_open is "-1" the URL loads in the host controller, otherwise it opens as a
 * new page through Navigator.
 */
package com.garrorix.wifi86.dao;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrorix.wifi86.Navigator;

class ExternalLinkClient extends WebViewClient {
    ExternalLinkClient(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    final BrowserChromeClient chromeClient;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (H5Config.getConfig("sys_force_open", "").equals("-1")) {
            chromeClient.host.loadPage(url);
            return true;
        }

        Navigator.openWebPage(chromeClient.host.webActivity, url);
        return true;
    }
}
