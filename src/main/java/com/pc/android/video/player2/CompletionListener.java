/*
 * When the media completes, writes the completion stats once per player, then either restarts
 * playback or quits.
 */
package com.pc.android.video.player2;

import android.media.MediaPlayer;

import com.pc.android.core.util.TimeUtils;
import com.pc.android.video.storage.PlayCountDao;
import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.toggle.PlayEvent;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayerView player;

	CompletionListener(VideoPlayerView player) {
		this.player = player;
	}

	public void onCompletion(MediaPlayer mp) {
		// The finished flag limits the stats write to the first completion; later completions go
		// straight to the resume check.
		if (!player.finished) {
			player.finished = true;
			player.statsParams.put("CALLBACK", "1");
			// Integer division, so 15500 is stored as "15".
			player.statsParams.put("PLAY_RUN_DURATION",
					player.getDuration() / 1000 + "");
			player.statsParams.put("FULL_PLAY_TIME_STAMP",
					TimeUtils.now() + "");
			PlayCountDao.getInstance(player.context).updateFields(
					player.statsParams, VideoConfig.sessionStartTime);
		}
		if (player.canResume()) {
			player.controlPanel.setProgressText(0);
			player.playVideo(PlayEvent.VIDEO_PLAY_COMPLETED);
		} else {
			player.quitPlayback();
		}
	}
}
