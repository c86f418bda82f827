package org.brivefen.model;

import app.json.JsonResponse;

/**
 * A model read from one JSON object.
 */
public abstract class JsonModel {
    /**
     * Fills the fields from one JSON object. Each subclass decides which keys it reads.
     */
    public abstract void parse(JsonResponse response);
}
