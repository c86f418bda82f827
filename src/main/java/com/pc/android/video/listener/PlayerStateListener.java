package com.pc.android.video.listener;

/**
 * Host callbacks. The value returned by onError becomes the MediaPlayer error result.
 */
public interface PlayerStateListener {
	void onFullscreenChanged(boolean fullscreen);

	void onSourceChanged(String url);

	boolean onError(int what, int extra);
}
