/*
 * A touch listener that never consumes, so the view handles each event as it normally would.
 */
package com.pc.android.video.player2;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
	final VideoPlayerView player;

	NoopTouchListener(VideoPlayerView player) {
		this.player = player;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
