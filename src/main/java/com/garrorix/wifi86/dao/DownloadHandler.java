package com.garrorix.wifi86.dao;

import android.webkit.DownloadListener;

final class DownloadHandler implements DownloadListener {
  private final WebController downloadListener;

  private DownloadHandler(WebController downloadListener) {
    this.downloadListener = downloadListener;
  }

  public static DownloadListener create(WebController downloadListener) {
    return new DownloadHandler(downloadListener);
  }

  @Override
  public void onDownloadStart(String url, String userAgent,
      String contentDisposition, String mimetype, long contentLength) {
    downloadListener.onDownloadRequest(url, userAgent, contentDisposition, mimetype, contentLength);
  }
}
