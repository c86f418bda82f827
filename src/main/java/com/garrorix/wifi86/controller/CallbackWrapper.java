/*
 * Wraps an Action so that running the wrapper hands the wrapped action to HomeFragment.runAction
 * instead of running it directly.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class CallbackWrapper implements Action
{
	private final Action callback;

	private CallbackWrapper(Action callback)
	{
		this.callback = callback;
	}

	public static Action create(Action callback)
	{
		return new CallbackWrapper(callback);
	}

	@Override
	public void run()
	{
		HomeFragment.runAction(callback);
	}
}
