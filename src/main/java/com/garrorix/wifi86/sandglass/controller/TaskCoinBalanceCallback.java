/*
 * Callback that casts the reply it receives to JsonResponse and passes it to onCoinBalanceLoaded
 * on the ActivityTaskNew given to create; it keeps no other state.
 */
package com.garrorix.wifi86.sandglass.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskCoinBalanceCallback implements Callback {
    private final ActivityTaskNew owner;

    private TaskCoinBalanceCallback(ActivityTaskNew value) {
        this.owner = value;
    }

    public static Callback create(ActivityTaskNew value) {
        return new TaskCoinBalanceCallback(value);
    }

    @Override
    public void accept(Object result) {
        owner.onCoinBalanceLoaded((JsonResponse) result);
    }
}
