/*
 * Static helpers for the browser screens: showing and hiding views, toasts, reading the host out
 * of a URL, passing URIs, shares and emails to other apps, a modal confirm or input dialog, and
 * downloads through the system DownloadManager. A download runs downloadWithOption, then either
 * showInputDialog with a DownloadConfirmCallback that leads to confirmDownload, or startDownload
 * directly. startDownload starts a thread that runs DownloadRunnable, then enqueueDownload, then
 * guessFileName, so the blocking header request happens off the caller's thread. Shared static
 * state is activityStack, which finishAll drains, and the cached screen density used by dpToPx.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.controller.WebActivity;
import com.garrorix.wifi86.widget.UCWebView;

import org.brivefen.util.Callback2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用程序工具类
 */
public class AppUtils {
    /**
     * The Boolean is unboxed, so a null visibility throws instead of choosing show or hide.
     */
    public static void setVisibility(Boolean visibility, View... views) {
        if(visibility)
            show(views);
        else
            hide(views);
    }

    public static void show(View... views){
        for(View v:views){
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View... views){
        for(View v:views){
            v.setVisibility(View.GONE);
        }
    }

    static Pattern hostPattern = Pattern.compile(":\\/\\/([^\\/]+)");

    /**
     * A null text shows nothing. The application context is used, so no activity has to be alive.
     */
    public static void toast(String text){
        if(text!=null)
            Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static Boolean isHomeHost(String url){
        if(TextUtils.isEmpty(url)) return false;

        int ind = url.indexOf("://h5.portal.example");

        return ind > 0 && ind < 10;
    }

    public static String extractHost(String url) {
        // "##" is the marker for an empty URL or one without "://".
        if (TextUtils.isEmpty(url)) return "##";

        Matcher m = hostPattern.matcher(url);

        if (m.find()) {
            return m.group(1);
        } else {
            return "##";
        }
    }

    public static Stack<Activity> activityStack = new Stack<Activity>();

    public static void pushActivity(WebActivity activity) {
        // 空实现
    }

    /**
     * 关闭所有activity
     */
    public static void finishAll() {
        // Activities are popped and finished most recent first, and the stack is empty afterwards.
        while (!activityStack.empty()) {
            activityStack.pop().finish();
        }
    }

    public static void openUri(Activity owner, String url) {
        Uri uri = Uri.parse(url);

        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            owner.startActivity(it);
        } catch (Exception ex) {
            // 没有可处理的应用时忽略
        }
    }

    public static void download(final Activity owner, String url) {
        downloadWithOption(owner, url, false);
    }

    /**
     * When config "sys_use_down3" is "1", the URL goes to another app and isSkipConfirmation is
     * ignored. Otherwise the dialog shows the URL with no input field, and only its positive
     * button leads to startDownload.
     */
    public static void downloadWithOption(final Activity owner, String url, final boolean isSkipConfirmation) {
        if (H5Config.getConfig("sys_use_down3", "").equals("1")) {
            openUri(owner, url);
        } else {
            if (isSkipConfirmation) {
                startDownload(owner, url, false);
            } else {
                AppUtils.showInputDialog(owner, "下载提示", url, null, false, "下载", "取消", DownloadConfirmCallback.wrap(owner, url));
            }
        }
    }

    /**
     * The dialog's text is ignored. A false response (the cancel button) does nothing.
     */
    static void confirmDownload(Activity owner, String url, Boolean response, String text) {
        if (response) {
            startDownload(owner, url, false);
        }
    }

    /**
     * There is no confirmation dialog, and the file is saved in the public Pictures directory.
     */
    public static void downloadToPictures(final Activity owner, final String url) {
        startDownload(owner, url, true);
    }

    public static void startDownload(final Activity owner, String url, final boolean isPicture) {
        // The service is fetched on the caller's thread, and only the enqueue work runs on the new
        // thread. The catch covers only creating or starting that thread, not failures inside it.
        final DownloadManager downloadManager = (DownloadManager) owner.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            new Thread(DownloadRunnable.wrap(url, isPicture, downloadManager)).start();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.toast("下载出错");
        }
    }

    static void enqueueDownload(String url, boolean isPicture, DownloadManager downloadManager) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Either mobile or Wi-Fi may be used, but not roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        //允许被媒体扫描
        request.allowScanningByMediaScanner();
        // This must run before enqueue, because guessFileName can call setMimeType on this same
        // request.
        String file = guessFileName(url, request);

        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);//显示在下载界面

        //设置下载目录路径
        if (isPicture) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, file);
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file);
        }

        //加入到下载管理
        downloadManager.enqueue(request);
    }

    /**
     * 根据响应头推断文件名，必要时修正MIME类型
     */
    private static String guessFileName(String url, final DownloadManager.Request request) {
        // Both values stay null unless the server answers 200, and URLUtil then names the file
        // from the URL alone.
        String mimeType = null;
        String contentDisposition = null;

        HttpURLConnection con = null;
        try {
            URL mUrl = new URL(url);
            con = (HttpURLConnection) mUrl.openConnection();
            // This is a blocking request. Only the headers are read and the body is never
            // consumed.
            con.connect();
            // filename in the content-disposition header :
            if (con.getResponseCode() == 200) {
                String c_p = con.getHeaderField("Content-Type");
                if (c_p != null) {
                    mimeType = c_p;
                    // Drops parameters, so "text/plain; charset=utf-8" becomes "text/plain".
                    int indexOf = c_p.indexOf(';');//fix:application/octet-stream;charset=BINARY
                    if (indexOf != -1) {
                        mimeType = c_p.substring(0, c_p.indexOf(';'));
                    }
                }

                String c_d = con.getHeaderField("Content-Disposition");
                if (c_d != null) {
                    contentDisposition = c_d;
                }
            }
        } catch (IllegalArgumentException e) {
            contentDisposition = null;
        } catch (IOException e) {
            contentDisposition = null;
        } finally {
            // The connection is released on every path, including after an exception.
            if (con != null) {
                con.disconnect();
            }
        }
        if (mimeType != null) {
            // Generic types are replaced by the type of the URL's extension. For "…/a.pdf" served
            // as application/octet-stream, the extension "pdf" maps to "application/pdf", which is
            // set on the request and used for the name. With no mapping, the generic type is kept
            // and the request is left unchanged.
            if (mimeType.equalsIgnoreCase("text/plain") || mimeType.equalsIgnoreCase("application/octet-stream")) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String overrideMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (overrideMimeType != null) {
                    request.setMimeType(overrideMimeType);
                    mimeType = overrideMimeType;
                }
            }
        }
        // Guess a filename based on the URL and the contentDisposition and mimeType (without them, the URL's last path segment)
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }


    public static void shareText(Activity owner, String appName, String msg) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The shared text reads "《appName》，msg。" followed by a fixed suffix.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "《" + appName + "》，" + msg + "。分享自#H5浏览器#");
        shareIntent.setType("text/plain");

        //设置分享列表的标题，并且每次都显示分享列表
        owner.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    public static void sendEmail(Activity owner, String url) {
        Intent data = new Intent(Intent.ACTION_SEND);
        // The given string, unchanged, is the only recipient, and the subject and body are empty.
        data.setType("plain/text");
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{url});
        data.putExtra(Intent.EXTRA_SUBJECT, "");
        data.putExtra(Intent.EXTRA_TEXT, "");
        owner.startActivity(Intent.createChooser(data, "发送邮件"));
    }

    /**
     * Unlike openUri, there is no catch, so a URI that no app can handle throws to the caller.
     * openLink behaves the same way.
     */
    public static void openUrl(Activity owner, String url) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        owner.startActivity(it);
    }

    public static void openLink(Activity owner, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        owner.startActivity(it);
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so the callback fires only through
     * a button. Positive gives (true, field text), and the field text is empty when showInput is
     * false. Negative gives (false, "") and exists only when cancelTitle is non-empty, so an alert
     * with a null cancelTitle can only be confirmed.
     */
    public static void showInputDialog(Context owner, String title, String tip, String value, boolean showInput, String sureTitle, String cancelTitle, final Callback2<Boolean, String> callback) {
        EditText txt = new EditText(owner);

        AlertDialog.Builder dialog = new AlertDialog.Builder(owner)
                .setTitle(title)
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton(sureTitle, PromptConfirmListener.create(callback, txt));

        if (!TextUtils.isEmpty(cancelTitle)) {
            dialog.setNegativeButton(cancelTitle, PromptCancelListener.create(callback));
        }

        if (showInput) {
            // The prefill applies only when the field is shown.
            if (value != null) {
                txt.setText(value);
            }

            txt.setSingleLine(true);

            LinearLayout ll = new LinearLayout(owner);
            LinearLayout.LayoutParams po = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 22dp side margins, for example 44px at density 2.0.
            po.setMargins(dpToPx(22), 0, dpToPx(22), 0);

            ll.addView(txt, po);

            dialog.setView(ll);
        }
        dialog.show();
    }

    static void handleInputConfirm(Callback2 callback, EditText editText, DialogInterface dialogInterface, int id) {
        // Reads the field at click time, so the caller gets what the user typed, not the prefill.
        callback.accept(true, editText.getText().toString());
    }

    static void handleCancel(Callback2 callback, DialogInterface dialogInterface, int id) {
        callback.accept(false, "");
    }

    /**
     * 0 means not yet read. dpToPx fills it on first use and reuses it after that.
     */
    static float density = 0;

    public static int dpToPx(float dpVal) {
        if (0 == density) {
            density = App.getInstance().getResources().getDisplayMetrics().density;
        }
        // Rounds half up. At density 2.75, 22dp is 60.5 + 0.5 = 61.0, which gives 61px.
        return (int) (density * dpVal + 0.5f);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cmb = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        cmb.setPrimaryClip(clip);
    }

    public static void launchIntent(UCWebView view, String action, String app, String url, String cmd, String args) {
        try {
            Intent it = new Intent();
            it.setAction(action);
            // An explicit component: app is the package name and url is the class name.
            it.setClassName(app, url);

            // args has the form "k1=v1;k2=v2", and each pair becomes a string extra. A piece
            // without exactly one "=", such as "flag" or "a=b=c", is skipped.
            for (String aps : args.split(";")) {
                String[] arw = aps.split("=");

                if (arw.length == 2) {
                    it.putExtra(arw[0], arw[1]);
                }
            }

            view.activity.startActivityForResult(it, 911);
        } catch (Exception ex) {
            String txt = H5Storage.getValue("txt:addin:alert:" + cmd);
            if (txt.length() > 4) {
                view.runScript(txt);
            }
        }
    }

    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connectivityManager.getActiveNetworkInfo();

        // Only the active network counts, and no active network gives false.
        return (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
