/*
 * Wraps an ActivityTask as a Callback, so an asynchronous task-list result is handed on to
 * onTaskListLoaded.
 */
package com.garrorix.wifi86.sandglass.controller;

import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback that passes the task list response to the activity.
 */
final class TaskDataCallback implements Callback {
    private final ActivityTask task;

    private TaskDataCallback(ActivityTask task) {
        this.task = task;
    }

    public static Callback create(ActivityTask task) {
        return new TaskDataCallback(task);
    }

    private static Callback createDefault(ActivityTask task) {
        return new TaskDataCallback(task);
    }

    @Override
    public void accept(Object result) {
        // The result arrives as Object and is cast here; a non-null value of another type throws
        // ClassCastException before the activity is reached.
        task.onTaskListLoaded((JsonResponse) result);
    }
}
