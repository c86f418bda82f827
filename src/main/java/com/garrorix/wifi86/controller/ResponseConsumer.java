package com.garrorix.wifi86.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Adapts the generic callback to the fragment's handler, so the response arrives as an
 * untyped Object.
 */
final class ResponseConsumer implements Callback
{
	private final MainFragment owner;

	private ResponseConsumer(MainFragment owner)
	{
		this.owner = owner;
	}

	public static Callback create(MainFragment owner)
	{
		return new ResponseConsumer(owner);
	}

	@Override
	public void accept(Object o)
	{
		// Casts without a check: any non-JsonResponse value throws ClassCastException here.
		owner.onSubscriptionLoaded((JsonResponse) o);
	}
}
