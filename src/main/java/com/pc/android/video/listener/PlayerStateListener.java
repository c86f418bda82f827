/*
 * Callbacks a player uses to report the end of playback, download requests and errors.
 */
package com.pc.android.video.listener;

public interface PlayerStateListener {
	void onPlayEnd(boolean complete);

	void onDownload(String url);

	boolean onError(int what, int extra);
}
