/*
 * Routes a finish response for one captured TaskInfo to ActivityTask.onTaskFinished, pairing the
 * item with the JsonResponse cast from the raw result.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for a task item's response.
 */
final class TaskItemDataCallback implements Callback {
    private final ActivityTask task;
    private final TaskInfo item;

    private TaskItemDataCallback(ActivityTask task, TaskInfo item) {
        this.task = task;
        this.item = item;
    }

    public static Callback create(ActivityTask task, TaskInfo item) {
        return new TaskItemDataCallback(task, item);
    }

    private static Callback createDefault(ActivityTask task, TaskInfo item) {
        return new TaskItemDataCallback(task, item);
    }

    @Override
    public void accept(Object result) {
        // A result that is not a JsonResponse fails the cast with ClassCastException, so
        // onTaskFinished is never called for it.
        task.onTaskFinished(item, (JsonResponse) result);
    }
}
