/*
 * Receives download requests from a WebView and hands each one to the WebController it was created
 * with; the factory is the only way to build one.
 */
package com.garrorix.wifi86.dao;

import android.webkit.DownloadListener;

final class DownloadHandler implements DownloadListener {
  private final WebController controller;

  private DownloadHandler(WebController controller) {
    this.controller = controller;
  }

  public static DownloadListener create(WebController controller) {
    return new DownloadHandler(controller);
  }

  @Override
  public void onDownloadStart(String url, String userAgent,
      String contentDisposition, String mimetype, long contentLength) {
    // Every argument is forwarded unchanged, and the controller decides which of them it uses.
    controller.onDownloadRequest(url, userAgent, contentDisposition, mimetype, contentLength);
  }
}
