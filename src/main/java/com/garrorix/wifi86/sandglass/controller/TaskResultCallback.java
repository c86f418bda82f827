/*
 * Casts each result to the JsonResponse type from json.core and passes it to
 * ActivityTask.onGoldLoaded; it implements the callback.Callback interface, whose method is
 * onResult, not accept.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.callback.Callback;

import json.core.JsonResponse;

final class TaskResultCallback implements Callback {
    private final ActivityTask activity;

    private TaskResultCallback(ActivityTask activity) {
        this.activity = activity;
    }

    public static Callback create(ActivityTask instance) {
        return new TaskResultCallback(instance);
    }

    private static Callback createInstance(ActivityTask activity) {
        return new TaskResultCallback(activity);
    }

    @Override
    public void onResult(Object object) {
        activity.onGoldLoaded((JsonResponse) object);
    }
}
