/*
 * Callback adapter for ActivityPause: accept casts its argument to b.a.d and hands it, with the
 * activity, to ActivityPause.access$1600.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

final class PauseErrorCallback implements Callback {
	private final ActivityPause activity;

	private PauseErrorCallback(ActivityPause activity) {
		this.activity = activity;
	}

	public static Callback wrap(ActivityPause activity) {
		return new PauseErrorCallback(activity);
	}

	@Override
	public void accept(Object p) {
		ActivityPause.access$1600(activity, (b.a.d) p);
	}

}
