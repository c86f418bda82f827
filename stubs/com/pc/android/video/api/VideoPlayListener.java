package com.pc.android.video.api;

/**
 * Stand-in for the Pingcoo video-ad SDK's listener: what the player tells of a video ad.
 */
public abstract class VideoPlayListener {
    public abstract void onVideoShowSuccess();

    public abstract void onVideoShowFail();

    public abstract void onVideoRequestFail();
}
