/*
 * Passes media errors to the player callback and returns false when none is set, in which case
 * MediaPlayer then calls its completion listener.
 */
package com.pc.android.video.player2;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
	final VideoPlayerView player;

	ErrorListener(VideoPlayerView player) {
		this.player = player;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		return player.callback != null ? player.callback.onError(what, extra) : false;
	}
}
