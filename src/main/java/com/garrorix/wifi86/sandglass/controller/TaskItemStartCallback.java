/*
 * Defers a download start. It captures a TaskInfo, and each time the Action is run it calls
 * ActivityTask.startDownload for that item; nothing starts at construction.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import org.brivefen.util.Action;

/**
 * Action that starts the download of a task item.
 */
final class TaskItemStartCallback implements Action {
    private final ActivityTask task;
    private final TaskInfo item;

    private TaskItemStartCallback(ActivityTask task, TaskInfo item) {
        this.task = task;
        this.item = item;
    }

    public static Action create(ActivityTask task, TaskInfo item) {
        return new TaskItemStartCallback(task, item);
    }

    private static Action createDefault(ActivityTask task, TaskInfo item) {
        return new TaskItemStartCallback(task, item);
    }

    @Override
    public void run() {
        task.startDownload(item);
    }
}
