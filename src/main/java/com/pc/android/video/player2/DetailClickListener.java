package com.pc.android.video.player2;

import android.view.View;

import com.pc.android.video.toggle.PlayEvent;

class DetailClickListener implements View.OnClickListener {
	final ControlledVideoPlayer player;

	DetailClickListener(ControlledVideoPlayer controlledVideoPlayer1) {
		this.player = controlledVideoPlayer1;
	}

	/**
	 * Fires without the fromCache and videoId checks that DetailTouchListener applies.
	 */
	public void onClick(View view) {
		player.playVideo(PlayEvent.CLICK_DETAIL_BUTTON);
	}
}
