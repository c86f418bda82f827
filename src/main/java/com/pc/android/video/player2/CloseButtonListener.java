/*
 * Handles a tap on the close text. It always pauses first, then either calls playVideo with the
 * close-button event or exits the player.
 */
package com.pc.android.video.player2;

import android.view.View;

import com.pc.android.video.toggle.PlayEvent;

// 关闭按钮
class CloseButtonListener implements View.OnClickListener {
	final ControlledVideoPlayer player;

	CloseButtonListener(ControlledVideoPlayer player) {
		this.player = player;
	}

	public void onClick(View v) {
		player.pausePlayback();
		if (player.canResume()) {
			player.playVideo(PlayEvent.CLICK_CLOSE_BUTTON);
		}
		else {
			player.exit();
		}
	}
}
