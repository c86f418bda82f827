/*
 * Adapts the untyped Callback2 from the alert dialog to BrowserChromeClient.confirmAlert, keeping
 * the JsResult from onJsAlert. The arguments are cast to Boolean and String, then passed on.
 */
package com.garrorix.wifi86.dao;

import android.webkit.JsResult;

import org.brivefen.util.Callback2;

final class BrowserJsAlertCallback implements Callback2 {
    private final JsResult result;

    private BrowserJsAlertCallback(JsResult result) {
        this.result = result;
    }

    public static Callback2 wrap(JsResult result) {
        return new BrowserJsAlertCallback(result);
    }

    @Override
    public void accept(Object object, Object object2) {
        BrowserChromeClient.confirmAlert(this.result, (Boolean)object, (String)object2);
    }
}
