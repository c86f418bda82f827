/*
 * Carries a TaskInfo and a label to ActivityTask.onCoinGranted when a coin grant response arrives.
 * It has the same shape as TaskItemLabelCallback but targets a different receiver method.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for coin grant response of a named task item.
 */
final class TaskItemNamedCallback implements Callback {
    private final ActivityTask task;
    private final TaskInfo item;
    private final String label;

    private TaskItemNamedCallback(ActivityTask task, TaskInfo item, String label) {
        this.task = task;
        this.item = item;
        this.label = label;
    }

    public static Callback create(ActivityTask task, TaskInfo item, String label) {
        return new TaskItemNamedCallback(task, item, label);
    }

    private static Callback createDefault(ActivityTask task, TaskInfo item, String label) {
        return new TaskItemNamedCallback(task, item, label);
    }

    @Override
    public void accept(Object result) {
        // Arguments go out as item, label, response, matching the constructor order with the cast
        // result appended last.
        task.onCoinGranted(item, label, (JsonResponse) result);
    }
}
