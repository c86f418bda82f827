package com.garrorix.wifi86.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.dao.H5EXT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.brivefen.net.AppSession;
import org.brivefen.net.HttpHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    static WebView web(Host host) {
        return (WebView) host.view(R.id.webView);
    }

    static String loaded(Host host) {
        return shadowOf(web(host)).getLastLoadedUrl();
    }

    static WebChromeClient chrome(Host host) {
        return shadowOf(web(host)).getWebChromeClient();
    }

    /** Opens the in-app browser on the url, signed in as the seeded account. */
    public static Host browse(String url) throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        host.open(new Intent(host.app, WebActivity.class).putExtra("url", url));
        return host;
    }

    /** Clicks the button of the latest alert dialog and runs what follows. */
    static void answer(Host host, int which) {
        // Performs the click, then runs what it queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        host.settle();
    }

    /** Runs what starts a download and returns the request the app's thread hands the DownloadManager. */
    static DownloadManager.Request download(Host host, Runnable start) throws Exception {
        ShadowDownloadManager dm = shadowOf((DownloadManager) host.top().getSystemService(Context.DOWNLOAD_SERVICE));
        int before = dm.getRequestCount();
        start.run();
        host.settle();
        // The request reaches the DownloadManager from another thread, so this polls for up to 250
        // × 20 ms = 5 s.
        for (int i = 0; i < 250 && dm.getRequestCount() == before; i++) {
            Thread.sleep(20);
        }
        DownloadManager.Request last = null;
        // Keeps the request with the highest id below 1000.
        for (long id = 0; id < 1000; id++) {
            last = dm.getRequest(id) != null ? dm.getRequest(id) : last;
        }
        return last;
    }

    @Test
    public void opensThePageOfEachRoute() throws Exception {
        Host host = Host.start();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/view"));
        // Resolves the target through the VIEW filter, so an http link must lead to the browser.
        view.setComponent(host.app.getPackageManager().resolveActivity(view, 0).activityInfo.getComponentName());
        host.open(view);
        assertEquals("http://portal.example/view", loaded(host));

        // Opening an http address from the browser loads it in that browser.
        AppSession.open(host.top(), "http://portal.example/b");
        host.settle();
        assertEquals("http://portal.example/b", loaded(host));

        // a page opens a window (target=_blank): its link opens in a new browser screen
        WebView.WebViewTransport transport = web(host).new WebViewTransport();
        chrome(host).onCreateWindow(web(host), false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        // The new window's client hands the link on to a new browser screen.
        shadowOf(transport.getWebView()).getWebViewClient().shouldOverrideUrlLoading(transport.getWebView(), "http://portal.example/ext");
        host.settle();
        assertEquals("http://portal.example/ext", loaded(host));

        // a search takes its words into the engine's query as they are
        Navigator.search(host.top(), "wifi 86&a#b 无线");
        host.settle();
        // The space becomes %20, & and # are encoded, and Chinese is percent-encoded as UTF-8.
        assertTrue(loaded(host).startsWith("https://m.baidu.com/s?word=wifi%2086%26a%23b%20%E6%97%A0%E7%BA%BF&from="));
    }

    @Test
    public void placeholdersInUrlsTakeTheUsersValues() throws Exception {
        Host host = Host.start();
        host.open(new Intent(host.app, WebActivity.class));
        // Without a url extra, the portal page is loaded.
        assertEquals("http://portal.example", loaded(host));
        String udid = AppSession.getInstance().getUdid();
        // nobody logged in yet
        Navigator.openWebPage(host.top(), "http://portal.example/p?u=@userID&m=@mobile&d=@udid");
        host.settle();
        // Signed out: userID is 0, mobile is empty and udid is the device's own.
        assertEquals("http://portal.example/p?u=0&m=&d=" + udid, loaded(host));
        host.signIn("13800138000");
        Navigator.openTaskPage(host.top(), "http://portal.example/t?u=@userID&m=@mobile", new Bundle(), 5);
        host.settle();
        // The seeded account's user id and mobile.
        assertEquals("http://portal.example/t?u=10086&m=13800138000", loaded(host));
    }

    @Test
    public void eachPageOpenedPingsTheTrackerWithItsAddressAsReferer() throws Exception {
        Host host = browse("http://portal.example/news");
        // a link followed inside the page
        shadowOf(web(host)).getWebViewClient().shouldOverrideUrlLoading(web(host), "http://portal.example/news/2");
        host.settle();
        // One ping for the first page and one for the link followed inside it.
        assertEquals(2, host.server.tracker.pings.size());
        assertEquals("10086", host.server.tracker.pings.get(0).user);
        assertEquals("http://portal.example/news", host.server.tracker.pings.get(0).referer);
        assertEquals("http://portal.example/news/2", host.server.tracker.pings.get(1).referer);
        // a later request of the same HTTP client carries no Referer
        HttpHelper.get("http://ping.tracker.example/trace?u=0", (status, body) -> { });
        host.settle();
        // The Referer was set for the tracker pings only, not for later calls.
        assertNull(host.server.tracker.pings.get(2).referer);
    }

    @Test
    public void buttonsAndProgressHint() throws Exception {
        Host host = browse("http://portal.example/one");
        Activity first = host.top();
        ShadowWebView page = shadowOf(web(host));
        // Two history entries, so back and forward both have somewhere to go.
        page.pushEntryToHistory("http://portal.example/one");
        page.pushEntryToHistory("http://portal.example/two");

        chrome(host).onProgressChanged(web(host), 40);
        // Progress below 100 shows the loading hint.
        assertEquals("加载中......", ((TextView) host.view(R.id.hintTxt)).getText().toString());
        assertEquals(View.VISIBLE, host.view(R.id.hintTxt).getVisibility());
        chrome(host).onProgressChanged(web(host), 100);
        assertEquals(View.GONE, host.view(R.id.hintTxt).getVisibility());

        host.click(R.id.backBtn);
        assertEquals(1, page.getGoBackInvocations());
        host.click(R.id.forwardBtn);
        assertEquals(1, page.getGoForwardInvocations());
        host.click(R.id.refreshBtn);
        assertEquals(1, page.getReloadInvocations());
        // Refresh also clears the cache.
        assertTrue(page.wasClearCacheCalled());
        // The share button is hidden on this page.
        assertEquals(View.GONE, host.view(R.id.shareBtn).getVisibility());
        host.click(R.id.closeBtn);
        assertTrue(first.isFinishing());
    }

    @Test
    public void jsDialogsAnswerThePage() throws Exception {
        Host host = browse("http://portal.example/js");
        JsResult alert = new JsResult(r -> { });
        chrome(host).onJsAlert(web(host), "http://portal.example/js", "hello", alert);
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(host, DialogInterface.BUTTON_POSITIVE);
        // OK on the alert confirms the result.
        assertTrue(alert.getResult());

        JsResult confirm = new JsResult(r -> { });
        chrome(host).onJsConfirm(web(host), "http://portal.example/js", "sure?", confirm);
        answer(host, DialogInterface.BUTTON_NEGATIVE);
        // Cancel on a confirm cancels the result.
        assertTrue(shadowOf(confirm).wasCancelled());

        JsPromptResult prompt = new JsPromptResult(r -> { });
        chrome(host).onJsPrompt(web(host), "http://portal.example/js", "name?", "x", prompt);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals("x", input.getText().toString());
        input.setText("Li");
        answer(host, DialogInterface.BUTTON_POSITIVE);
        // The prompt returns the edited text.
        assertEquals("Li", prompt.getStringResult());

        // a page asking for the location gets it only when the user allows, for this time only
        List<String> location = new ArrayList<>();
        chrome(host).onGeolocationPermissionsShowPrompt("http://portal.example", (origin, allow, retain) -> location.add(origin + " " + allow + " " + retain));
        assertTrue(location.isEmpty());
        answer(host, DialogInterface.BUTTON_NEGATIVE);
        chrome(host).onGeolocationPermissionsShowPrompt("http://portal.example", (origin, allow, retain) -> location.add(origin + " " + allow + " " + retain));
        answer(host, DialogInterface.BUTTON_POSITIVE);
        // The answer holds for this request only: retain is false in both calls.
        assertEquals(Arrays.asList("http://portal.example false false", "http://portal.example true false"), location);
    }

    @Test
    public void downloadAsksThenGoesToTheDownloadManagerUnderTheServersName() throws Exception {
        Host host = browse("http://portal.example/apps");
        shadowOf(web(host)).getDownloadListener().onDownloadStart("http://portal.example/download/reader.apk",
                "UA", "", "application/octet-stream", 8);
        // The download starts only after this prompt is answered.
        assertEquals("下载提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        DownloadManager.Request request = download(host, () -> answer(host, DialogInterface.BUTTON_POSITIVE));
        assertEquals(Uri.parse("http://portal.example/download/reader.apk"), shadowOf(request).getUri());
        // Saved under Download, with the file name taken from the link.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/reader.apk"));
    }

    @Test
    public void fileChooserHandsThePickedFileToThePage() throws Exception {
        Host host = browse("http://portal.example/upload");
        // a QZone share started from this page was cancelled, with no result coming back
        host.server.tasks.share.put("type", 1002);
        ((H5EXT) shadowOf(web(host)).getJavascriptInterface("H5EXT")).task(7);
        host.settle();
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        chrome(host).onShowFileChooser(web(host), picked::set, null);
        host.settle();
        Intent chooser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://media/external/file/7");
        // The chooser's result must reach the page's callback.
        shadowOf(host.top()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked.get()[0]);
    }

    @Test
    public void longPressMenuActs() throws Exception {
        Host host = browse("http://portal.example/pics");
        ShadowWebView page = shadowOf(web(host));
        // On an image, item 0 copies the link, item 1 saves it to Pictures and item 3 calls H5ADV.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://portal.example/download/a.png"));
        ContextMenuBuilder menu = new ContextMenuBuilder(host.top());
        web(host).createContextMenu(menu);
        menu.performItemAction(menu.getItem(0), 0);
        ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://portal.example/download/a.png", clip.getPrimaryClip().getItemAt(0).getText().toString());
        ContextMenuBuilder image = menu;
        assertTrue(shadowOf(download(host, () -> image.performItemAction(image.getItem(1), 0))).getDestination().toString().endsWith("/Pictures/a.png"));
        menu.performItemAction(menu.getItem(3), 0);
        assertEquals("H5ADV('http://portal.example/download/a.png')", page.getLastEvaluatedJavascript());
        // On a link, item 1 calls H5CPY and item 2 opens the link.
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://portal.example/link"));
        menu = new ContextMenuBuilder(host.top());
        web(host).createContextMenu(menu);
        menu.performItemAction(menu.getItem(1), 0);
        assertEquals("H5CPY('http://portal.example/link')", page.getLastEvaluatedJavascript());
        menu.performItemAction(menu.getItem(2), 0);
        host.settle();
        assertEquals("http://portal.example/link", loaded(host));
    }

    @Test
    public void taskPageReturnsItsTaskWhenFullyLoaded() throws Exception {
        Host host = browse("http://portal.example/tasks");
        Bundle info = new Bundle();
        info.putInt("id", 2);
        // Opened for a result with request code 1001.
        AppSession.openForResult(host.top(), "http://portal.example/task/read?id=2", info, 1001);
        host.settle();
        TaskWebActivity task = (TaskWebActivity) host.top();
        assertEquals("http://portal.example/task/read?id=2", loaded(host));
        chrome(host).onProgressChanged(web(host), 60);
        // Until loading reaches 100, the task has no OK result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(task).getResultCode());
        chrome(host).onProgressChanged(web(host), 100);
        // A full load returns OK and hands back the task's id.
        assertEquals(Activity.RESULT_OK, shadowOf(task).getResultCode());
        assertEquals(2, shadowOf(task).getResultIntent().getIntExtra("id", 0));
    }
}
