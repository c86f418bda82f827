/*
 * Static gateway through which page script reads and writes values and triggers app actions by
 * numeric string ids. Keys with a colon after the first character go to H5Storage's database
 * tables; other keys go to H5Config preferences. Calls that return data build it synchronously,
 * often as JSON text. Side-effecting actions are wrapped in ActionRunnable, ParamActionRunnable or
 * SaveValueRunnable and posted to the web view, so they run later and their caller gets an empty
 * string at once.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.util.JsonWriter;
import android.webkit.WebView;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.model.HistoryItem;
import com.garrorix.wifi86.model.PendingDownload;
import com.garrorix.wifi86.widget.UCWebView;

import org.brivefen.net.AppSession;
import org.brivefen.net.HashUtil;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class H5Bridge {
    public H5Bridge() {
    }

    /**
     * indexOf greater than zero means a colon somewhere after the first character. For example,
     * 'txt:note' reads from H5Storage, while 'sys_hide_btn' or ':x' reads preferences with an
     * empty default.
     */
    public static String getValue(String key) {
        return key.indexOf(":") > 0 ? H5Storage.getValue(key) : H5Config.getConfig(key, "");
    }

    /**
     * The write is only posted, so a getValue made right after this call may still see the old
     * value.
     */
    public static void postSetValue(Activity activity, WebView webView, String key, String text) {
        webView.post(SaveValueRunnable.create(key, text));
    }

    /**
     * Uses the same colon test as getValue, so a key is always written to the store it is later
     * read from.
     */
    static void setValue(String key, String text) {
        if (key.indexOf(":") > 0) {
            H5Storage.putValue(key, text);
        } else {
            H5Config.setConfig(key, text);
        }

        // Keys starting with 'txt:expr:' hold text that H5Storage.getPattern compiles and caches.
        // Clearing the whole cache after such a write makes the next lookup recompile from the new
        // text.
        if (key.indexOf("txt:expr:") == 0) {
            H5Storage.patternCache.clear();
        }

    }

    /**
     * Chooses the answer through a chain of equals tests on the literals, so an unknown or null
     * name yields an empty string. Values joined with an empty string turn a null reference into
     * the text 'null'.
     */
    public static String getSystemInfo(String name) {
        return "version".equals(name) ? com.garrorix.wifi86.AppUtils.getVersionName() : ("builder2".equals(name) ? com.garrorix.wifi86.AppUtils.getVersionCode() + "" : ("builder".equals(name) ? "37" : ("code"
                .equals(name) ? "H5" : ("addin".equals(name) ? "4" : ("udid".equals(name) ? AppSession.getInstance().getUdid() :
                        ("userID".equals(name) ? AppSession.getInstance().getUserId() + "" : ("nickname".equals(name) ? AppSession
                                .getInstance().getNickname() + "" : ("mobile".equals(name) ? AppSession.getInstance().getMobile() + "" : ""))))))));
    }

    /**
     * Ids shorter than three characters are side-effecting actions, posted to run later while the
     * script gets an empty string now. Ids '101' and '102' return history or favorites as JSON;
     * any other long id returns empty.
     */
    public static String queryList(UCWebView webView, String actionId) {
        String result = "";
        if (actionId.length() < 3) {
            webView.post(ActionRunnable.create(actionId, webView));
            result = "";
        } else {
            switch (actionId) {
                case "101":
                    result = historyToJson(H5Storage.getHistory());
                    break;
                case "102":
                    result = historyToJson(H5Storage.getFavorites());
            }
        }

        return result;
    }

    /**
     * Runs on the view's thread after queryList posts it. For example, '11' empties the history
     * table and then shows the success toast. Every id except '95', including an unknown one,
     * reaches that toast; '95' returns before it.
     */
    static void runAction(String actionId, UCWebView webView) {
        switch (actionId) {
            case "1":
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearMatches();
                break;
            case "2":
                webView.clearFormData();
                break;
            case "11":
                H5Storage.clearHistory();
                break;
            case "12":
                H5Storage.clearFavorites();
                break;
            case "21":
                // deleteByPrefix turns this into a LIKE 'txt::%' match in the txts table.
                H5Storage.deleteByPrefix("txt::");
                break;
            case "95":
                AppUtils.shareText(webView.activity, webView.getTitle(), webView.getUrl());
                return;
        }

        showSuccess();
    }

    /**
     * Ids '96' and '201' answer at once: '96' returns the hash of the text, and '201' lists txts
     * keys under 'txt:js2:', with values only when the text is '1'. Any other id is posted to
     * runActionWithArg and returns empty.
     */
    public static String invokeValue(UCWebView webView, String actionId, String text) {
        String result = "";
        switch (actionId) {
            case "96":
                result = HashUtil.hash(text);
                break;
            case "201":
                result = keysToJson("txt:js2:", text);
                break;
            default:
                webView.post(ParamActionRunnable.create(actionId, text, webView));
                result = "";
        }

        return result;
    }

    /**
     * Runs later on the view's thread. Multi-field arguments are joined by '::'. The split limit
     * of -1 keeps trailing empty fields, so 'u::' gives two parts. Too few parts makes that action
     * do nothing; unknown ids also do nothing.
     */
    static void runActionWithArg(String actionId, String text, UCWebView webView) {
        switch (actionId) {
            case "13":
                H5Storage.deleteHistory(text);
                showSuccess();
                break;
            case "14":
                H5Storage.removeFavorite(text);
                showSuccess();
                break;
            case "93":
                // Needs five fields, for example 'a::b::c::d::e', before calling
                // AppUtils.launchIntent.
                String[] tmp = text.split("::", -1);
                if (tmp.length < 5) break;
                AppUtils.launchIntent(webView, tmp[0], tmp[1], tmp[2], tmp[3], tmp[4]);
                break;
            case "94":
                AppUtils.copyToClipboard(text);
                break;
            case "97":
                AppUtils.openUri(webView.activity, text);
                break;
            case "98":
                Navigator.openWebPage(webView.activity, text);
                break;
            case "99":
                AppUtils.toast(text);
                break;
            case "103":
                // The fields are the url and then the new title, so 'u::' sets an empty title.
                String[] temp2 = text.split("::", -1);
                if (temp2.length < 2) break;
                H5Storage.updateFavoriteTitle(temp2[0], temp2[1]);
                showSuccess();
                break;
            case "104":
                H5Storage.removeFavorite(text);
                showSuccess();
                break;
            case "105":
                // The fields are the url and the title. addFavorite deletes any row with the same
                // url hash before inserting, so adding a url twice leaves one row.
                String[] temp = text.split("::", -1);
                if (temp.length < 2) break;
                H5Storage.addFavorite(temp[0], temp[1]);
                showSuccess();
        }

    }

    /**
     * Writes H5Storage.queryKeys results as an array such as [{"k":"txt:js2:a","v":"x"}]. 'v'
     * appears only when a value was fetched and is non-null. On a writer error the stack trace is
     * printed and the text written so far is returned.
     */
    public static String keysToJson(String prefix, String withValues) {
        List<PendingDownload> list = H5Storage.queryKeys(prefix, "1".equals(withValues));
        StringWriter sw = new StringWriter();
        android.util.JsonWriter jWriter = new android.util.JsonWriter(sw);

        try {
            jWriter.beginArray();
            for (PendingDownload item : list) {
                jWriter.beginObject();
                jWriter.name("k").value(item.key);
                if (item.value != null) {
                    jWriter.name("v").value(item.value);
                }

                jWriter.endObject();
            }

            jWriter.endArray();
            jWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sw.toString();
    }

    /**
     * Each item becomes an object with u (url), n (title) and t (log time formatted to the
     * second); an empty list gives [].
     */
    public static String historyToJson(List<HistoryItem> list) {
        StringWriter sw = new StringWriter();
        JsonWriter jWriter = new JsonWriter(sw);

        try {
            jWriter.beginArray();
            for (HistoryItem item : list) {
                jWriter.beginObject();
                jWriter.name("u").value(item.url);
                jWriter.name("n").value(item.title);
                jWriter.name("t").value(formatDate(item.logTime, "yyyy-MM-dd HH:mm:ss"));
                jWriter.endObject();
            }

            jWriter.endArray();
            jWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sw.toString();
    }

    public static void showSuccess() {
        AppUtils.toast("操作成功");
    }

    /**
     * A null date or a pattern that SimpleDateFormat rejects yields an empty string, because the
     * exception is swallowed. A new formatter per call keeps calls from sharing one instance
     * across threads.
     */
    public static String formatDate(Date date, String fmt) {
        String t = "";

        try {
            t = date == null ? "" : (new SimpleDateFormat(fmt)).format(date);
        } catch (Exception ignored) {
        }

        return t;
    }
}
