/*
 * A web player view with a PlayOverlay on top and the progress bar laid out below it. The
 * overlay's replay, continue and close buttons are wired to listeners that blank the page or
 * notify this view's listener. Id 2 ties the overlay to the progress bar's BELOW rule.
 */
package com.pc.android.video.player2;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 带播放覆盖层按钮的网页视图
 */
public class WebVideoView extends WebPlayerView {
	private PlayOverlay overlay;

	public WebVideoView(Context context) {
		super(context);
		createOverlay();
		// Runs after createOverlay has given the overlay id 2, which is the id this rule targets.
		initReloadButton();
	}

	/**
	 * 添加播放完成后的按钮
	 */
	private void createOverlay() {
		overlay = new PlayOverlay(context);
		overlay.setId(2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		addView(overlay, params);
		overlay.setReplayClickListener(new ReplayClickListener(this));
		overlay.setCloseClickListener(new CloseClickListener(this));
		overlay.setContinueClickListener(new ContinueClickListener(this));
	}

	/**
	 * Returns the replay button's visibility, such as View.VISIBLE or INVISIBLE.
	 */
	public int initProgressBar() {
		return overlay.getReplayVisibility();
	}

	public void setReplayVisibility(int visible) {
		overlay.setReplayVisibility(visible);
	}

	/**
	 * 将进度条放在覆盖层(id 2)之下
	 */
	public void initReloadButton() {
		// The cast assumes the progress bar already carries RelativeLayout params.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, 2);
		progressBar.setLayoutParams(params);
	}

	public void setContinueVisibility(int visibility) {
		overlay.setContinueVisibility(visibility);
	}

	/**
	 * 停止加载并清空网页
	 */
	public void initWebView() {
		webView.stopLoading();
		webView.loadUrl("about:blank");
		webView.removeAllViews();
	}

}
