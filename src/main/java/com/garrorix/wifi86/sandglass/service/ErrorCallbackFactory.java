package com.garrorix.wifi86.sandglass.service;

import json.core.JsonResponse;

import org.brivefen.net.callback.Callback;
import org.brivefen.net.callback.Callback2;
import org.brivefen.net.callback.ResponseDispatcher;

final class ErrorCallbackFactory implements
        ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> {

    private static final ErrorCallbackFactory INSTANCE = new ErrorCallbackFactory();

    private ErrorCallbackFactory() {
    }

    static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Callback2<Integer, String> apply(Callback<JsonResponse> jsonCallback) {
        return ErrorCallback.create(jsonCallback);
    }
}
