/*
 * Callback holding one TaskInfo: each reply it accepts is cast to JsonResponse and passed, after
 * that item, to onSignResult on the ActivityTaskNew given to create.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskSignResultCallback implements Callback {
    private final ActivityTaskNew owner;

    private final TaskInfo item;

    private TaskSignResultCallback(ActivityTaskNew value,TaskInfo item) {
        this.owner = value;
        this.item = item;
    }

    public static Callback create(ActivityTaskNew value,TaskInfo item) {
        return new TaskSignResultCallback(value,item);
    }

    @Override
    public void accept(Object result) {
        owner.onSignResult(item,(JsonResponse) result);
    }
}
