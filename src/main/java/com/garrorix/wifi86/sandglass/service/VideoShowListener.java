/*
 * Receives playback events for one showVideo call. A successful show runs the caller's action. A
 * show failure or a request failure only shows a short toast through the manager's context, so the
 * action does not run on either failure.
 */
package com.garrorix.wifi86.sandglass.service;

import android.widget.Toast;

import com.pc.android.video.api.VideoPlayListener;

import org.brivefen.util.Action;

class VideoShowListener extends VideoPlayListener {

    final VideoAdManager adManager;
    final Action callback;

    VideoShowListener(VideoAdManager adManager, Action callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onVideoShowSuccess() {
        // 展示成功后通知调用方
        callback.run();
    }
    @Override
    public void onVideoShowFail() {
        Toast.makeText(adManager.context, "",
                Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onVideoRequestFail() {
        Toast.makeText(adManager.context, "",
                Toast.LENGTH_SHORT).show();
    }

}
