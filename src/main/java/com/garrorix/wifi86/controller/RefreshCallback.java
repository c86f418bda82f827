/*
 * Back stack listener that asks MainActivity to resume its current fragment every time the
 * fragment back stack changes, whether an entry is pushed or popped.
 */
package com.garrorix.wifi86.controller;

final class RefreshCallback implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {

	private final MainActivity activity;

	private RefreshCallback(MainActivity activity) {
		this.activity = activity;
	}

	public static android.support.v4.app.FragmentManager.OnBackStackChangedListener create(MainActivity activity) {
		return new RefreshCallback(activity);
	}

	@Override
	public void onBackStackChanged() {
		this.activity.resumeCurrentFragment();
	}
}
