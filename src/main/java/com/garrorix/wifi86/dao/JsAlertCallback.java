package com.garrorix.wifi86.dao;

import android.webkit.JsResult;

final class JsAlertCallback implements org.brivefen.net.callback.Callback2 {
    private final JsResult result;

    private JsAlertCallback(JsResult jsResult) {
        this.result = jsResult;
    }

    public static org.brivefen.net.callback.Callback2 create(JsResult result) {
        return new JsAlertCallback(result);
    }

    @Override
    public void call(Object ok, Object text) {
        DialogChromeClient.confirmAlert(result, (Boolean) ok, (String) text);
    }
}
