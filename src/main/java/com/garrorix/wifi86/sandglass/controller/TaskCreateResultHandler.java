/*
 * Callback that links a reward reply back to the TaskCreateRunnable that sent the request. It
 * keeps the TaskInfo given to create and, on each reply, casts the result to JsonResponse and
 * hands both to handleResult, so the item updated is the one requested for.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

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
    public void accept(Object result) {
        owner.handleResult(item,(JsonResponse) result);
    }
}
