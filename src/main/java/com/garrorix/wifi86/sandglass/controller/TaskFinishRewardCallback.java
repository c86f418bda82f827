/*
 * Callback for a finish-reward reply: create stores a TaskInfo and a name, and accept casts the
 * reply to JsonResponse and calls onFinishRewardResponse on ActivityTaskNew with the item, the
 * name and that reply, in that order.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskFinishRewardCallback implements Callback {
    private final ActivityTaskNew owner;

    private final TaskInfo item;
    private final String name;

    private TaskFinishRewardCallback(ActivityTaskNew value, TaskInfo item, String name) {
        this.owner = value;
        this.item = item;
        this.name = name;
    }

    public static Callback create(ActivityTaskNew value, TaskInfo item, String name) {
        return new TaskFinishRewardCallback(value, item, name);
    }

    @Override
    public void accept(Object result) {
        owner.onFinishRewardResponse(item, name, (JsonResponse) result);
    }
}
