/*
 * Holds a pending JavaScript prompt result until the dialog closes, then passes it to
 * DialogChromeClient.handlePrompt. There a true flag returns the entered text to the page's
 * prompt() call, and false cancels it.
 */
package com.garrorix.wifi86.dao;

import android.webkit.JsPromptResult;

final class JsPromptCallback implements org.brivefen.util.Callback2 {
    private final JsPromptResult result;

    private JsPromptCallback(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }

    public static org.brivefen.util.Callback2 create(JsPromptResult result) {
        return new JsPromptCallback(result);
    }

    @Override
    public void accept(Object ok, Object text) {
        DialogChromeClient.handlePrompt(result, (Boolean) ok, (String) text);
    }
}
