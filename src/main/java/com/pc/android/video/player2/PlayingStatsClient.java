/*
 * Keeps links inside the same WebView and, after each page load, stores bufferThreshold as the
 * playing URL count stat.
 */
package com.pc.android.video.player2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pc.android.video.storage.PlayCountDao;
import com.pc.android.video.stats.VideoConfig;

class PlayingStatsClient extends WebViewClient {
	final VideoPlayerView player;

	PlayingStatsClient(VideoPlayerView player) {
		this.player = player;
	}
	/**
	 * 页面加载完成
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// pauseCount allows a single increment: the first finish while it is 0 bumps
		// bufferThreshold, and later finishes store the value unchanged.
		if (player.pauseCount == 0) {
			player.pauseCount++;
			player.bufferThreshold++;
		}
		PlayCountDao.getInstance(player.context).updateField(
				"PLAYING_STATISTICS_URL_COUNT",
				player.bufferThreshold + "", VideoConfig.sessionStartTime);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
