/*
 * Singleton stored by ApiClient as jsonMapper. Each map call wraps the given
 * Callback<JsonResponse> in a new JsonCallback, which is how callers of sendCommand get parsed
 * replies. The private constructor leaves INSTANCE as the only object.
 */
package com.garrorix.wifi86.sandglass.service;

import app.json.JsonResponse;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;
import org.brivefen.util.ResponseDispatcher;

final class JsonCallbackFactory implements
        ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> {

    private static final JsonCallbackFactory INSTANCE = new JsonCallbackFactory();

    private JsonCallbackFactory() {
    }

    static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Callback2<Integer, String> map(Callback<JsonResponse> jsonCallback) {
        return JsonCallback.create(jsonCallback);
    }
}
