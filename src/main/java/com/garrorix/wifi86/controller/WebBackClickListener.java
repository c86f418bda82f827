package com.garrorix.wifi86.controller;

import android.view.View;

/**
 * Routes the web page's back button to the activity's handler.
 */
final class WebBackClickListener implements View.OnClickListener {

	private final WebActivity activity;

	private WebBackClickListener(WebActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(WebActivity activity) {
		return new WebBackClickListener(activity);
	}

	public void onClick(View v) {
		this.activity.onBackClick(v);
	}
}
