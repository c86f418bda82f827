/*
 * Turns a finger lift on the video into a detail-button play event, but only when the video came
 * from the cache and has an id.
 */
package com.pc.android.video.player2;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.toggle.PlayEvent;

// 点击视频查看详情
class DetailTouchListener implements View.OnTouchListener {
	final ControlledVideoPlayer player;

	DetailTouchListener(ControlledVideoPlayer player) {
		this.player = player;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_UP) {
			if(VideoConfig.fromCache && !TextUtils.isEmpty(player.videoId)) {
				player.playVideo(PlayEvent.CLICK_DETAIL_BUTTON);
			}
		}
		// Returning true for ACTION_DOWN is what keeps the later ACTION_UP coming to this
		// listener.
		return true;
	}
}
