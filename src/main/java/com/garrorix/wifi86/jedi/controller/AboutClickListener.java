/*
 * Adapts AboutActivity to View.OnClickListener. The wrap factory is the only way to build one, and
 * each click hands its view to the activity unchanged.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Forwards a click to AboutActivity.onExitClick.
 */
final class AboutClickListener implements View.OnClickListener {
	private final AboutActivity activity;

	private AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Gives out the plain interface type, so callers never depend on this class.
	 */
	public static View.OnClickListener wrap(AboutActivity activity) {
		return new AboutClickListener(activity);
	}

	@Override
	public void onClick(View v) {
		activity.onExitClick(v);
	}

}
