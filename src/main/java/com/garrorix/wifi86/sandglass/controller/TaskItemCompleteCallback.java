/*
 * Binds one TaskInfo to an ActivityTask, so a later start response is routed to onTaskStartResult
 * together with the item it belongs to.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for task start result.
 */
final class TaskItemCompleteCallback implements Callback {
    private final ActivityTask task;
    /**
     * Fixed at creation; the callback carries it so the receiver gets the item without looking it
     * up from the response.
     */
    private final TaskInfo item;

    private TaskItemCompleteCallback(ActivityTask task, TaskInfo item) {
        this.task = task;
        this.item = item;
    }

    public static Callback create(ActivityTask task, TaskInfo item) {
        return new TaskItemCompleteCallback(task, item);
    }

    private static Callback createDefault(ActivityTask task, TaskInfo item) {
        return new TaskItemCompleteCallback(task, item);
    }

    @Override
    public void accept(Object result) {
        task.onTaskStartResult(item, (JsonResponse) result);
    }
}
