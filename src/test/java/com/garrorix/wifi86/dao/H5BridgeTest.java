package com.garrorix.wifi86.dao;

import static com.garrorix.wifi86.controller.WebActivityTest.browse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;

import org.brivefen.net.AppSession;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    /** The object the app registered as the page's H5EXT. */
    static H5EXT bridge(Host host, int webView) {
        // The page object is looked up by the name "H5EXT" on the WebView's shadow, so this cast
        // fails if any other object is registered under that name.
        return (H5EXT) shadowOf((WebView) host.view(webView)).getJavascriptInterface("H5EXT");
    }

    @Test
    public void pageCallsTheBridge() throws Exception {
        Host host = browse("http://portal.example/bridge");
        H5EXT page = bridge(host, R.id.webView);
        assertEquals("10086", page.app("userID"));
        assertEquals("13800138000", page.app("mobile"));
        assertEquals("2.1.4", page.app("version"));
        assertEquals(AppSession.getInstance().getUdid(), page.app("udid"));
        // A key the bridge does not know answers with an empty string, not null.
        assertEquals("", page.app("weather"));

        // a stored script runs on the pages loaded after it
        page.set("txt:js:loadjs", "window.H5ADV=function(u){};");
        // The stored script is only seen by page loads once the write has settled.
        host.settle();
        WebView web = (WebView) host.view(R.id.webView);
        // Two progress steps stand in for a page load; only the last evaluated script is checked,
        // so the assertion holds whichever step injects it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 10);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertEquals("window.H5ADV=function(u){};", shadowOf(web).getLastEvaluatedJavascript());

        // These two commands act through the UI (clipboard, toast), so their effects are checked
        // only after settling.
        page.cmd("94", "复制的字");
        page.cmd("99", "你好");
        host.settle();
        ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制的字", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // 96 answers the page directly with 32 lowercase hex digits, so no settle is needed before
        // reading it.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", page.cmd("96", "abc"));
        // Command 1 clears both the cache and the history of the WebView and confirms with a
        // toast.
        page.cmd("1");
        host.settle();
        assertTrue(shadowOf(web).wasClearCacheCalled() && shadowOf(web).wasClearHistoryCalled());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        page.cmd("97", "tel:10086");
        host.settle();
        // host.external records the intents that leave the app; the newest is last.
        assertEquals("tel:10086", host.external.get(host.external.size() - 1).getDataString());
        page.cmd("98", "http://portal.example/next");
        host.settle();
        assertEquals("http://portal.example/next", shadowOf((WebView) host.view(R.id.webView)).getLastLoadedUrl());

        // the home's H5 header has the bridge too
        host.open(new Intent(host.app, MainActivity.class));
        assertEquals("10086", bridge(host, R.id.h5View).app("userID"));
    }

    @Test
    public void keyFormsChooseTheStoreAndAnEmptyValueDeletes() throws Exception {
        Host host = browse("http://portal.example/keys");
        H5EXT page = bridge(host, R.id.webView);
        // The key's form chooses the store: "sys_" and ":"-prefixed keys go to H5Config, "set:"
        // keys to H5Storage, and "txt:" keys to neither of those, yet page.get still reads all of
        // them back.
        page.set("sys_txt_zoom", "120");
        page.set(":lead", "1");
        page.set("txt:js2:portal.example", "a=1;");
        page.set("set:js:portal.example", "x=1;");
        host.settle();
        assertEquals("120", H5Config.getConfig("sys_txt_zoom", null));
        assertEquals("1", H5Config.getConfig(":lead", null));
        assertNull(H5Config.getConfig("txt:js2:portal.example", null));
        assertEquals("x=1;", H5Storage.queryKeys("set:js:portal.example", true).get(0).value);
        assertEquals("a=1;", page.get("txt:js2:portal.example"));
        assertEquals("120", page.get("sys_txt_zoom"));
        // the stored scripts, with and without their text
        assertEquals("[{\"k\":\"txt:js2:portal.example\",\"v\":\"a=1;\"}]", page.cmd("201", "1"));
        assertEquals("[{\"k\":\"txt:js2:portal.example\"}]", page.cmd("201", "0"));

        page.set("txt:js2:portal.example", "");
        host.settle();
        assertEquals("[]", page.cmd("201", "1"));
        assertEquals("", page.get("txt:js2:portal.example"));
    }

    @Test
    public void historyAndFavouritesAsJson() throws Exception {
        Host host = browse("http://portal.example/first");
        H5EXT page = bridge(host, R.id.webView);
        // Both run before the visits, so the history checked below counts only the two pages
        // opened afterwards.
        page.cmd("11");
        page.cmd("12");
        host.settle();
        Navigator.openWebPage(host.top(), "http://portal.example/a");
        host.settle();
        Navigator.openWebPage(host.top(), "http://portal.example/b");
        host.settle();
        JSONArray history = new JSONArray(page.cmd("101"));
        assertEquals(2, history.length());
        // Newest first; a page without a title has "n" empty, and "t" is the local time as
        // yyyy-MM-dd HH:mm:ss.
        assertEquals("http://portal.example/b", history.getJSONObject(0).getString("u"));
        assertEquals("", history.getJSONObject(0).getString("n"));
        assertTrue(history.getJSONObject(0).getString("t").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // 13 removes one URL from the history, so the older page becomes the first entry.
        page.cmd("13", "http://portal.example/b");
        host.settle();
        assertEquals("http://portal.example/a", new JSONArray(page.cmd("101")).getJSONObject(0).getString("u"));

        // Parts are split on "::"; 105 takes url::title.
        page.cmd("105", "http://portal.example/fav::收藏");
        // input too short for its command is refused
        page.cmd("103", "http://portal.example/fav");
        // 105 without a title and 93 with two parts are both refused, leaving a single favourite.
        page.cmd("105", "http://portal.example/x");
        page.cmd("93", "a::b");
        host.settle();
        JSONArray favourites = new JSONArray(page.cmd("102"));
        assertEquals(1, favourites.length());
        assertEquals("收藏", favourites.getJSONObject(0).getString("n"));
        page.cmd("103", "http://portal.example/fav::改名");
        host.settle();
        assertEquals("改名", new JSONArray(page.cmd("102")).getJSONObject(0).getString("n"));
        // an empty last part is a part: an empty title, an app started with no extras
        page.cmd("103", "http://portal.example/fav::");
        page.cmd("105", "http://portal.example/y::");
        page.cmd("93", "android.intent.action.VIEW::com.other.app::com.other.app.Main::c::");
        host.settle();
        favourites = new JSONArray(page.cmd("102"));
        assertEquals(2, favourites.length());
        // The concatenation is empty only if both titles are empty.
        assertEquals("", favourites.getJSONObject(0).getString("n") + favourites.getJSONObject(1).getString("n"));
        assertEquals("com.other.app.Main", host.external.get(host.external.size() - 1).getComponent().getClassName());
        // 104 deletes by the URL alone.
        page.cmd("104", "http://portal.example/y");
        page.cmd("104", "http://portal.example/fav");
        host.settle();
        assertEquals("[]", page.cmd("102"));
    }
}
