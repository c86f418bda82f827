package com.pc.android.video.player2;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
	final WebVideoView container;

	ReplayClickListener(WebVideoView webVideoView1) {
		this.container = webVideoView1;
	}

	/**
	 * Clears the page first, then reports the replay.
	 */
	public void onClick(View v) {
		container.initWebView();
		container.listener.onReplay();
	}
}
