/*
 * Tapping the detail button calls playVideo with the detail-button event, with no further check.
 */
package com.pc.android.video.player2;

import android.view.View;

import com.pc.android.video.toggle.PlayEvent;

class DetailClickListener implements View.OnClickListener {
	final ControlledVideoPlayer player;

	DetailClickListener(ControlledVideoPlayer player) {
		this.player = player;
	}

	public void onClick(View view) {
		player.playVideo(PlayEvent.CLICK_DETAIL_BUTTON);
	}
}
