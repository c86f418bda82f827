/*
 * Forwards a status response to ActivityTask.onTaskStatus along with the TaskInfo and label
 * captured when the callback was built. One receiver method can therefore serve many items and
 * labels, each with its own callback instance.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for a named task item's status response.
 */
final class TaskItemLabelCallback implements Callback {
    private final ActivityTask task;
    private final TaskInfo item;
    /**
     * Passed through untouched and never checked here, so a null label given to create reaches
     * onTaskStatus as null.
     */
    private final String label;

    private TaskItemLabelCallback(ActivityTask task, TaskInfo item, String label) {
        this.task = task;
        this.item = item;
        this.label = label;
    }

    public static Callback create(ActivityTask task, TaskInfo item, String label) {
        return new TaskItemLabelCallback(task, item, label);
    }

    private static Callback createDefault(ActivityTask task, TaskInfo item, String label) {
        return new TaskItemLabelCallback(task, item, label);
    }

    @Override
    public void accept(Object result) {
        task.onTaskStatus(item, label, (JsonResponse) result);
    }
}
