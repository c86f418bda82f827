/*
 * Callback adapter for ActivityPause: accept casts its argument to b.a.d and hands it, with the
 * activity, to ActivityPause.access$1500.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

final class PauseResultCallback implements Callback {
	private final ActivityPause activity;

	private PauseResultCallback(ActivityPause activity) {
		this.activity = activity;
	}

	public static Callback wrap(ActivityPause activity) {
		return new PauseResultCallback(activity);
	}

	@Override
	public void accept(Object param1) {
		ActivityPause.access$1500(activity, (b.a.d) param1);
	}

}
