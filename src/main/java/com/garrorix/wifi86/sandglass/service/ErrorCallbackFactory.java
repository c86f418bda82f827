/*
 * Singleton that ApiClient stores as errorMapper. map wraps a Callback<JsonResponse> in a fresh
 * ErrorCallback, so replies routed through it are handled by ApiClient.handleErrorResponse. The
 * private constructor leaves INSTANCE as the only object.
 */
package com.garrorix.wifi86.sandglass.service;

import app.json.JsonResponse;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;
import org.brivefen.util.ResponseDispatcher;

final class ErrorCallbackFactory implements
        ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> {

    private static final ErrorCallbackFactory INSTANCE = new ErrorCallbackFactory();

    private ErrorCallbackFactory() {
    }

    static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Callback2<Integer, String> map(Callback<JsonResponse> jsonCallback) {
        return ErrorCallback.create(jsonCallback);
    }
}
