package com.garrorix.wifi86.dao;

import android.webkit.JsResult;

final class JsConfirmCallback implements org.brivefen.net.callback.Callback2 {
    private final JsResult result;

    private JsConfirmCallback(JsResult result) {
        this.result = result;
    }

    public static org.brivefen.net.callback.Callback2 create(JsResult result) {
        return new JsConfirmCallback(result);
    }

    @Override
    public void call(Object ok, Object text) {
        DialogChromeClient.handleConfirm(result, (Boolean) ok, (String) text);
    }
}
