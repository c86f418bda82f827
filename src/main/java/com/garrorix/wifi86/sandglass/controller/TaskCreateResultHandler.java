package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import json.model.JsonResponse;
import org.brivefen.net.callback.Callback;

/**
 * Routes the claim reply back to the TaskCreateRunnable that sent it, along with the same item.
 */
final class TaskCreateResultHandler implements Callback {
    private final TaskCreateRunnable owner;

    private final TaskInfo item;

    private TaskCreateResultHandler(TaskCreateRunnable value,TaskInfo item) {
        this.owner = value;
        this.item = item;
    }

    public static Callback create(TaskCreateRunnable value,TaskInfo item) {
        return new TaskCreateResultHandler(value,item);
    }

    @Override
    public void onResult(Object result) {
        owner.handleResult(item,(JsonResponse) result);
    }
}
