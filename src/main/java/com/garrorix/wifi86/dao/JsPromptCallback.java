package com.garrorix.wifi86.dao;

import android.webkit.JsPromptResult;

final class JsPromptCallback implements org.brivefen.net.callback.Callback2 {
    private final JsPromptResult result;

    private JsPromptCallback(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }

    public static org.brivefen.net.callback.Callback2 create(JsPromptResult result) {
        return new JsPromptCallback(result);
    }

    @Override
    public void call(Object ok, Object text) {
        DialogChromeClient.handlePrompt(result, (Boolean) ok, (String) text);
    }
}
