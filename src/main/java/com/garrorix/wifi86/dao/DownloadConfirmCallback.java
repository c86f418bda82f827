/*
 * Carries the activity and URL from AppUtils.downloadWithOption into the download dialog's
 * callback. When the user answers, it casts the arguments and calls AppUtils.confirmDownload,
 * which starts the download only when the first argument is true.
 */
package com.garrorix.wifi86.dao;

import android.app.Activity;

import org.brivefen.util.Callback2;

final class DownloadConfirmCallback implements Callback2 {
    private final Activity activity;
    private final String url;

    private DownloadConfirmCallback(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public static Callback2 wrap(Activity activity, String url) {
        return new DownloadConfirmCallback(activity, url);
    }

    @Override
    public void accept(Object confirmed, Object text) {
        AppUtils.confirmDownload(this.activity, this.url, (Boolean)confirmed, (String)text);
    }
}
