/*
 * Consumes the touches that reach the overlay itself; its buttons receive taps first, so their
 * clicks still work.
 */
package com.pc.android.video.player2;

import android.view.MotionEvent;
import android.view.View;

/**
 * 吞掉事件
 */
class OverlayTouchListener implements View.OnTouchListener {
	final PlayOverlay overlay;

	OverlayTouchListener(final PlayOverlay overlay) {
		this.overlay = overlay;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
