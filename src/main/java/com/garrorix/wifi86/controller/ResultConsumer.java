/*
 * Callback that casts each incoming response to JsonResponse and passes it to
 * HomeFragment.onUpdateInfo. Any other type of value throws ClassCastException.
 */
package com.garrorix.wifi86.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class ResultConsumer implements Callback {

    private final HomeFragment owner;

    private ResultConsumer(HomeFragment owner) {
        this.owner = owner;
    }

    public static Callback create(HomeFragment owner) {
        return new ResultConsumer(owner);
    }

    public void accept(Object response) {
        this.owner.onUpdateInfo((JsonResponse) response);
    }
}
