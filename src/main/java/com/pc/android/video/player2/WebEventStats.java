/*
 * Turns web page events into session stats in PlayCountDao. Each counter lives in this instance
 * and is written whole under VideoConfig.sessionStartTime. Play events also stamp the first load
 * time, and downloads stamp their first start and are handed to the player callback. Replay and
 * close both move the player on with next(), while onPageReady exits the player outright.
 */
package com.pc.android.video.player2;

import android.text.TextUtils;

import com.pc.android.core.util.TimeUtils;
import com.pc.android.video.listener.WebEventListener;
import com.pc.android.video.storage.PlayCountDao;
import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.toggle.PlayEvent;

class WebEventStats implements WebEventListener {
	final VideoPlayerView player;
	private int h5LoadCount;
	private long h5LoadTime;
	private int clickDetailH5LoadCount;
	private int closeH5LoadCount;
	private int downloadStartCount;
	private long downloadStartTime;
	private int replayCount;

	WebEventStats(VideoPlayerView player) {
		this.player = player;
	}

	public void onPageReady() {
		player.exit();
	}

	@Override
	public void onPlayEvent(PlayEvent playEvent) {
		// A zero time means no play event has been seen yet, so only the first one stamps
		// H5_LOAD_TIME_STAMP.
		if (h5LoadTime == 0) {
			h5LoadTime = TimeUtils.now();
			PlayCountDao.getInstance(player.context).updateField(
					"H5_LOAD_TIME_STAMP", h5LoadTime + "",
					VideoConfig.sessionStartTime);
		}
		if (playEvent == PlayEvent.CLICK_CLOSE_BUTTON) {
			closeH5LoadCount++;
			PlayCountDao.getInstance(player.context).updateField(
					"CLOSE_BUTTON_H5_LOAD_FREQUENCY",
					closeH5LoadCount + "", VideoConfig.sessionStartTime);
		} else if (playEvent == PlayEvent.CLICK_DETAIL_BUTTON) {
			clickDetailH5LoadCount++;
			PlayCountDao.getInstance(player.context).updateField(
					"CLICK_VIDEO_H5_LOAD_FREQUENCY",
					clickDetailH5LoadCount + "", VideoConfig.sessionStartTime);
		} else {
			h5LoadCount++;
			PlayCountDao.getInstance(player.context).updateField(
					"H5_LOAD_FREQUENCY", h5LoadCount + "",
					VideoConfig.sessionStartTime);
		}
	}

	@Override
	public void onDownloadStart(String url) {
		downloadStartCount++;
		PlayCountDao.getInstance(player.context).updateField(
				"DOWNLOAD_START_FREQUENCY", downloadStartCount + "",
				VideoConfig.sessionStartTime);
		if (downloadStartTime == 0) {
			downloadStartTime = TimeUtils.now();
			PlayCountDao.getInstance(player.context).updateField(
					"DOWNLOAD_START_TIME_STAMP", downloadStartTime
							+ "", VideoConfig.sessionStartTime);
		}
		player.callback.onDownload(url);
	}

	@Override
	public void onReplay() {
		replayCount++;
		PlayCountDao.getInstance(player.context).updateField(
				"REPLAY_FREQUENCY", replayCount + "",
				VideoConfig.sessionStartTime);
		// retryCount holds the media duration in ms, set by PreparedListener; 15000 shows "14".
		player.showTitle(String.valueOf(player.retryCount / 1000
				- 1));
		// The hidden view reloads primaryUrl only when it is set, and this happens before next()
		// advances.
		if (!TextUtils.isEmpty(player.primaryUrl)) {
			player.hiddenWebView.loadUrl(player.primaryUrl);
		}
		player.next();
	}

	@Override
	public void onClose() {
		player.next();
	}
}
