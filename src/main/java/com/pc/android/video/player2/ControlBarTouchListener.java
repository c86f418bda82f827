package com.pc.android.video.player2;

import android.view.MotionEvent;
import android.view.View;

class ControlBarTouchListener implements View.OnTouchListener{
	final ControlledVideoPlayer player;
	ControlBarTouchListener(ControlledVideoPlayer controlledVideoPlayer1) {
		this.player = controlledVideoPlayer1;
	}

	/**
	 * Consumes all touches so taps on the bar don't fall through.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
