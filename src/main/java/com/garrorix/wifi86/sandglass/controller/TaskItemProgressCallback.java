/*
 * Routes a claim response to ActivityTask.handleClaimResponse, supplying the TaskInfo, an int
 * index and a label captured when the request was issued. The index is stored as a plain int, so
 * the receiver gets the number as it was at creation rather than a fresh lookup.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for a task item's claim response.
 */
final class TaskItemProgressCallback implements Callback {
    private final ActivityTask task;
    private final TaskInfo item;
    private final int index;
    private final String label;

    private TaskItemProgressCallback(ActivityTask task, TaskInfo item, int index, String label) {
        this.task = task;
        this.item = item;
        this.index = index;
        this.label = label;
    }

    public static Callback create(ActivityTask task, TaskInfo item, int index, String label) {
        return new TaskItemProgressCallback(task, item, index, label);
    }

    private static Callback createDefault(ActivityTask task, TaskInfo item, int index, String label) {
        return new TaskItemProgressCallback(task, item, index, label);
    }

    @Override
    public void accept(Object result) {
        // The cast result is appended after the three captured values; a non-JsonResponse result
        // throws ClassCastException here.
        task.handleClaimResponse(item, index, label, (JsonResponse) result);
    }
}
