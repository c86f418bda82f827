/*
 * Captures the arguments of AppUtils.startDownload for the thread it starts. run calls
 * AppUtils.enqueueDownload, so the blocking header request in guessFileName and the enqueue both
 * happen off the caller's thread.
 */
package com.garrorix.wifi86.dao;

import android.app.DownloadManager;

final class DownloadRunnable implements Runnable {
    private final String url;
    /**
     * True saves into the public Pictures directory, and false into Downloads.
     */
    private final boolean inPictures;
    private final DownloadManager downloadManager;

    private DownloadRunnable(String url, boolean inPictures, DownloadManager downloadManager) {
        this.url = url;
        this.inPictures = inPictures;
        this.downloadManager = downloadManager;
    }

    public static Runnable wrap(String url, boolean inPictures, DownloadManager downloadManager) {
        return new DownloadRunnable(url, inPictures, downloadManager);
    }

    @Override
    public void run() {
        AppUtils.enqueueDownload(this.url, this.inPictures, this.downloadManager);
    }
}
