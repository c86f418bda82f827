/*
 * Callback that casts each reply to JsonResponse and hands it to onTaskListLoaded on the
 * ActivityTaskNew given to create.
 */
package com.garrorix.wifi86.sandglass.controller;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskListCallback implements Callback {
    private final ActivityTaskNew owner;

    private TaskListCallback(ActivityTaskNew value) {
        this.owner = value;
    }

    public static Callback create(ActivityTaskNew value) {
        return new TaskListCallback(value);
    }

    @Override
    public void accept(Object result) {
        owner.onTaskListLoaded((JsonResponse) result);
    }
}
