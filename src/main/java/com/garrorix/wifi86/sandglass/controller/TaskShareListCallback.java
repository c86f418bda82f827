/*
 * Callback that casts each reply to JsonResponse and hands it to onShareListLoaded on the
 * ActivityTaskNew given to create.
 */
package com.garrorix.wifi86.sandglass.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskShareListCallback implements Callback {
    private final ActivityTaskNew owner;

    private TaskShareListCallback(ActivityTaskNew value) {
        this.owner = value;
    }

    public static Callback create(ActivityTaskNew value) {
        return new TaskShareListCallback(value);
    }

    @Override
    public void accept(Object result) {
        owner.onShareListLoaded((JsonResponse) result);
    }
}
