/*
 * Adapts the prompt dialog's untyped Callback2 to BrowserChromeClient.confirmPrompt, which returns
 * the typed text to the page on confirm and cancels the prompt on the other button.
 */
package com.garrorix.wifi86.dao;

import android.webkit.JsPromptResult;

import org.brivefen.util.Callback2;

final class BrowserJsPromptCallback implements Callback2 {
    private final JsPromptResult result;

    private BrowserJsPromptCallback(JsPromptResult result) {
        this.result = result;
    }

    public static Callback2 wrap(JsPromptResult result) {
        return new BrowserJsPromptCallback(result);
    }

    @Override
    public void accept(Object object, Object object2) {
        BrowserChromeClient.confirmPrompt(this.result, (Boolean)object, (String)object2);
    }
}
