/*
 * Holds a pending JavaScript confirm result until the dialog closes, then passes it to
 * DialogChromeClient.handleConfirm. That method confirms on true and cancels on false.
 */
package com.garrorix.wifi86.dao;

import android.webkit.JsResult;

final class JsConfirmCallback implements org.brivefen.util.Callback2 {
    private final JsResult result;

    private JsConfirmCallback(JsResult result) {
        this.result = result;
    }

    public static org.brivefen.util.Callback2 create(JsResult result) {
        return new JsConfirmCallback(result);
    }

    @Override
    public void accept(Object ok, Object text) {
        DialogChromeClient.handleConfirm(result, (Boolean) ok, (String) text);
    }
}
