/*
 * Consumes every touch on the control bar, so none of them is passed on to views behind it.
 */
package com.pc.android.video.player2;

import android.view.MotionEvent;
import android.view.View;

class ControlBarTouchListener implements View.OnTouchListener{
	final ControlledVideoPlayer player;
	ControlBarTouchListener(ControlledVideoPlayer player) {
		this.player = player;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
