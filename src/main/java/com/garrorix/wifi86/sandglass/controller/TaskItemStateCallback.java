/*
 * Delivers a sign-in response for one captured TaskInfo to ActivityTask.onSignResult, casting the
 * raw result to JsonResponse on the way.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for a task item's sign-in result.
 */
final class TaskItemStateCallback implements Callback {
    private final ActivityTask task;
    private final TaskInfo item;

    private TaskItemStateCallback(ActivityTask task, TaskInfo item) {
        this.task = task;
        this.item = item;
    }

    public static Callback create(ActivityTask task, TaskInfo item) {
        return new TaskItemStateCallback(task, item);
    }

    private static Callback createDefault(ActivityTask task, TaskInfo item) {
        return new TaskItemStateCallback(task, item);
    }

    @Override
    public void accept(Object result) {
        // Every call reuses the same item, so if this callback fires twice, both results are
        // attributed to that one task.
        task.onSignResult(item, (JsonResponse) result);
    }
}
