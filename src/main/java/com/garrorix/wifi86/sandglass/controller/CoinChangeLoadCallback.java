/*
 * Passes an asynchronous result to ActivityCoinChange.onGoldLoaded after casting it to
 * JsonResponse; an object of any other type makes accept throw ClassCastException.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class CoinChangeLoadCallback implements Callback {
    private final ActivityCoinChange activity;

    private CoinChangeLoadCallback(ActivityCoinChange activity) {
        this.activity = activity;
    }

    public static Callback create(ActivityCoinChange instance) {
        return new CoinChangeLoadCallback(instance);
    }

    @Override
    public void accept(Object object) {
        activity.onGoldLoaded((JsonResponse) object);
    }
}
