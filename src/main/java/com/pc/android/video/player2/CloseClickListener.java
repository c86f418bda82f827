/*
 * Forwards a tap on the overlay close button to onPageReady on the container's listener.
 */
package com.pc.android.video.player2;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WebVideoView container;

	CloseClickListener(WebVideoView container) {
		this.container = container;
	}

	public void onClick(View v) {
		container.listener.onPageReady();
	}
}
