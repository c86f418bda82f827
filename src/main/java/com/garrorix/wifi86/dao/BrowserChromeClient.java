/*
 * Receives a page's browser-level requests and serves them through the owning WebController and
 * its WebActivity: file choosing, full-screen custom views, popup windows, progress, titles,
 * geolocation prompts and JavaScript alert, confirm and prompt dialogs. Each JS dialog handler
 * returns true at once and answers later through AppUtils.showInputDialog. A small wrapper class
 * turns the dialog's (Boolean, String) answer into a call to the matching static method here.
 * State lives on host: fileChooserCallback, customView and customViewCallback, and progress and
 * lastProgress.
 */
package com.garrorix.wifi86.dao;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

    BrowserChromeClient(WebController web) {
        this.host = web;
    }

    final WebController host;

    @Override
    public void openFileChooser(final ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Kept on host so the result can be delivered when the activity gets the chooser result
        // for request code 205. The chooser always offers every type, whatever acceptType and
        // capture say.
        host.fileChooserCallback = uploadFile;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        host.webActivity.startActivityForResult(Intent.createChooser(i, "选择文件"), 205);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Wraps the Uri[] callback so both chooser paths share host.fileChooserCallback and the
        // single-Uri flow. Returning true tells WebView that this callback will be answered.
        host.fileChooserCallback = FileChooserCallback.wrap(filePathCallback);
        openFileChooser(host.fileChooserCallback, "*/*", "filesystem");

        return true;
    }

    static void deliverFileUri(ValueCallback callback, Uri uri) {
        // A null uri is delivered as null, and any other uri as a one-element array.
        callback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // If a callback is still pending, this call only dismisses the old view and resets
        // orientation. The new view is not shown.
        if (host.customViewCallback != null) {
            host.customViewCallback.onCustomViewHidden();
            host.customViewCallback = null;
            host.webActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }

        view.setKeepScreenOn(true);
        host.webActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        host.customView = view;
        host.customView.setBackgroundColor(Color.parseColor("#000000"));
        // Added to the decor frame full size over the page, with a black background and landscape
        // orientation.
        host.webActivity.getDecorFrame().addView(host.customView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        host.customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        // After the early branch in onShowCustomView, customView can still be set with its
        // callback already cleared. This method then just removes the view.
        if (host.customView == null) {
            return;
        }
        host.webActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // 隐藏自定义视图
        if (host.customViewCallback != null) {
            host.customViewCallback.onCustomViewHidden();
            host.customViewCallback = null;
        }
        host.customView.setKeepScreenOn(false);
        host.webActivity.getDecorFrame().removeView(host.customView);
        host.customView = null;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new WebView is never attached. Its ExternalLinkClient takes the popup's first
        // navigation and sends it to the host or a new page.
        WebView newWeb = new WebView(host.webActivity);
        newWeb.setWebViewClient(new ExternalLinkClient(this));

        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWeb);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // A window.close() from script finishes the whole activity.
        host.webActivity.finish();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Saved before overwriting, so lastProgress is always the previous report.
        host.lastProgress = host.progress;
        host.progress = newProgress;

        host.webActivity.onProgressChanged(host.progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String url) {
        super.onReceivedTitle(view, url);

        // The second argument is the title. History stores the view's current URL and title.
        H5Storage.addHistory(view.getUrl(), view.getTitle());
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The grant is not remembered (false), so later requests prompt again.
        AppUtils.showInputDialog(host.webActivity, "", origin + " 请求获取你的位置", null, false, "允许", "拒绝",
                (allow, value) -> callback.invoke(origin, allow, false));
    }

    static void confirmAlert(JsResult jsResult, Boolean isConfirm, String value) {
        // An alert has only one button, so it is always confirmed.
        jsResult.confirm();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true makes WebView wait for the JsResult, and the script stays blocked until a
        // button is pressed.
        AppUtils.showInputDialog(host.webActivity, "", message, null, false, "确定", null, BrowserJsAlertCallback.wrap(result));
        return true;
    }

    static void confirmOrCancel(JsResult jsResult, Boolean isConfirm, String value) {
        if (isConfirm)
            jsResult.confirm();
        else
            jsResult.cancel();
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AppUtils.showInputDialog(host.webActivity, "", message, null, false, "确定", "取消", BrowserJsConfirmCallback.wrap(result));
        return true;
    }

    static void confirmPrompt(JsPromptResult result, Boolean isConfirm, String value) {
        // Confirming passes the field's text back as the prompt's return value.
        if (isConfirm)
            result.confirm(value);
        else
            result.cancel();
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        AppUtils.showInputDialog(host.webActivity, "", message, defaultValue, true, "确定", "取消", BrowserJsPromptCallback.wrap(result));
        return true;
    }
}
