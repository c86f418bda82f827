package com.pc.android.video.api;

import android.content.Context;

/**
 * Stand-in for the Pingcoo video-ad SDK's player: there is no ad, so showPop tells the listener
 * onVideoRequestFail and shows nothing.
 */
public class PingcooVideo {
    private static final PingcooVideo INSTANCE = new PingcooVideo();

    public static PingcooVideo getInstance() {
        return INSTANCE;
    }

    public void showPop(Context context, VideoPlayListener listener) {
        listener.onVideoRequestFail();
    }

    public void destory() {
    }
}
