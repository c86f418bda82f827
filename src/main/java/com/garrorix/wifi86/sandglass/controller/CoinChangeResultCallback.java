/*
 * Passes an asynchronous result to ActivityCoinChange.onUserInfoLoaded after casting it to
 * JsonResponse; an object of any other type makes accept throw ClassCastException.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class CoinChangeResultCallback implements Callback {
    private final ActivityCoinChange activity;

    private CoinChangeResultCallback(ActivityCoinChange activity) {
        this.activity = activity;
    }

    public static Callback create(ActivityCoinChange instance) {
        return new CoinChangeResultCallback(instance);
    }

    @Override
    public void accept(Object object) {
        activity.onUserInfoLoaded((JsonResponse) object);
    }
}
