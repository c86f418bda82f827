/*
 * Keeps every link inside the same WebView and, after each page load, stores playedSeconds as the
 * URL count stat.
 */
package com.pc.android.video.player2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pc.android.video.storage.PlayCountDao;
import com.pc.android.video.stats.VideoConfig;

class PageFinishStatsClient extends WebViewClient {
	final VideoPlayerView player;

	PageFinishStatsClient(VideoPlayerView player) {
		this.player = player;
	}
	/**
	 * 页面加载完成
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Only the first finished page, while skipCount is 0, bumps the count; later pages rewrite
		// the unchanged value, so 0 becomes 1 and stays 1.
		if (player.skipCount == 0) {
			player.skipCount++;
			player.playedSeconds++;
		}
		PlayCountDao.getInstance(player.context).updateField(
				"PLAY_STATISTICS_URL_COUNT", player.playedSeconds
						+ "", VideoConfig.sessionStartTime);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
