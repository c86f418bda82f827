/*
 * Blanks the web page first, then reports onReplay to the container's listener.
 */
package com.pc.android.video.player2;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
	final WebVideoView container;

	ReplayClickListener(WebVideoView container) {
		this.container = container;
	}

	public void onClick(View v) {
		container.initWebView();
		container.listener.onReplay();
	}
}
