/*
 * Blanks the web page first, then reports onClose to the container's listener.
 */
package com.pc.android.video.player2;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
	final WebVideoView container;

	ContinueClickListener(WebVideoView container) {
		this.container = container;
	}

	public void onClick(View v) {
		container.initWebView();
		container.listener.onClose();
	}
}
