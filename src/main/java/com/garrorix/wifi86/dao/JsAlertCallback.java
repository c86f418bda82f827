/*
 * Holds a pending JavaScript alert result until the dialog closes, then passes it and the dialog's
 * outcome to DialogChromeClient.confirmAlert. That method confirms the result whatever the outcome
 * is.
 */
package com.garrorix.wifi86.dao;

import android.webkit.JsResult;

final class JsAlertCallback implements org.brivefen.util.Callback2 {
    private final JsResult result;

    private JsAlertCallback(JsResult jsResult) {
        this.result = jsResult;
    }

    public static org.brivefen.util.Callback2 create(JsResult result) {
        return new JsAlertCallback(result);
    }

    @Override
    public void accept(Object ok, Object text) {
        DialogChromeClient.confirmAlert(result, (Boolean) ok, (String) text);
    }
}
