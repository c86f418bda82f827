/*
 * Replaces the WebView's JavaScript alert, confirm and prompt boxes with dialogs built by
 * AppUtils.showInputDialog. Each handler returns true, so the WebView shows no box of its own.
 * Each handler wraps the pending JsResult in a callback object. When the dialog closes, that
 * callback calls one of the static methods here, which confirms or cancels the result so the page
 * script can continue.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DialogChromeClient extends WebChromeClient {
    final Activity activity;

    DialogChromeClient(Activity act) {
        this.activity = act;
    }

    /**
     * An alert has only one outcome, so the result is confirmed whatever the flag and text are.
     */
    static void confirmAlert(JsResult result, Boolean ok, String text) {
        result.confirm();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AppUtils.showInputDialog(this.activity, "", message, null, false, "确定", null, JsAlertCallback
                .create(result));
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AppUtils.showInputDialog(this.activity, "", message, null, false, "确定", "取消",
                JsConfirmCallback.create(result));
        return true;
    }

    /**
     * A true flag makes the page's confirm() return true and false cancels it. A null flag would
     * throw on unboxing.
     */
    static void handleConfirm(JsResult result, Boolean ok, String text) {
        if (ok) {
            result.confirm();
        } else {
            result.cancel();
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        AppUtils.showInputDialog(this.activity, "", message, defaultValue, true, "确定", "取消",
                JsPromptCallback.create(result));
        return true;
    }

    /**
     * On ok, the entered text becomes the return value of the page's prompt(); otherwise the
     * prompt is cancelled.
     */
    static void handlePrompt(JsPromptResult result, Boolean ok, String text) {
        if (ok) {
            result.confirm(text);
        } else {
            result.cancel();
        }
    }
}
