/*
 * When the media is prepared, records a first-prepare timestamp, stores the duration, reveals the
 * controls and resumes playback.
 */
package com.pc.android.video.player2;

import android.media.MediaPlayer;

import com.pc.android.core.util.TimeUtils;
import com.pc.android.video.storage.PlayCountDao;
import com.pc.android.video.stats.VideoConfig;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayerView player;

	PreparedListener(VideoPlayerView player) {
		this.player = player;
	}

	public void onPrepared(MediaPlayer mp) {
		// Both checks limit the timestamp to the first prepare. playWhenReady is set to true right
		// after, so later prepares skip this block.
		if (!player.playWhenReady && player.lastTickMillis == 0) {
			player.lastTickMillis = TimeUtils.now();
			PlayCountDao.getInstance(player.context).updateField(
					"PREPARE_PLAY_TIME_STAMP",
					player.lastTickMillis + "", VideoConfig.sessionStartTime);
		}
		player.playWhenReady = true;
		player.retryCount = mp.getDuration();
		player.onSetup();
		player.resumePlayback();
	}
}
