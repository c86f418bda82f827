package org.brivefen.collection;

import api.response.JsonResponse;
import org.brivefen.base.EventBase;

/**
 * Responses are ignored. Subclasses override onResponse to handle them.
 */
public class ItemBase extends EventBase {
	@Override
	protected void onResponse(JsonResponse response) {
		// do nothing.
	}
}
