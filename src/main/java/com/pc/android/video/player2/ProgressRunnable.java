/*
 * Polls the video while it plays and posts message 1, carrying the remaining seconds plus one,
 * each time that count changes.
 */
package com.pc.android.video.player2;

import android.os.Message;

class ProgressRunnable implements Runnable {
	final VideoPlayerView player;
	
	ProgressRunnable(VideoPlayerView player) {
		this.player = player;
	}

	public void run() {
		// Starting at 0 means that a first reading of 0 posts nothing.
		int lastSecond = 0;
		while (player.videoView.isPlaying()) {
			int currentSecond = player.getRemainingSeconds();
			if (currentSecond != lastSecond) {
				lastSecond = currentSecond;
				Message.obtain(player.progressHandler, 1, (currentSecond + 1) + "").sendToTarget();
			}
		}
	}
}
