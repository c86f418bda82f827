/*
 * Callback holding one TaskInfo: each reply it accepts is cast to JsonResponse and passed, after
 * that item, to onTaskFinished on the ActivityTaskNew given to create.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskFinishedCallback implements Callback {
    private final ActivityTaskNew owner;

    private final TaskInfo item;

    private TaskFinishedCallback(ActivityTaskNew value,TaskInfo item) {
        this.owner = value;
        this.item = item;
    }

    public static Callback create(ActivityTaskNew value,TaskInfo item) {
        return new TaskFinishedCallback(value,item);
    }

    @Override
    public void accept(Object result) {
        owner.onTaskFinished(item,(JsonResponse) result);
    }
}
