package org.brivefen.collection;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

/**
 * Responses are ignored. Subclasses override parse to handle them.
 */
public class ItemBase extends JsonModel {
	@Override
	public void parse(JsonResponse response) {
		// do nothing.
	}
}
