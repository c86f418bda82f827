/*
 * Callback for a simple reward reply: create stores a TaskInfo and a name, and accept casts the
 * reply to JsonResponse and calls onSimpleRewardResponse on ActivityTaskNew with the item, the
 * name and that reply.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskSimpleRewardCallback implements Callback {
    private final ActivityTaskNew owner;

    private final TaskInfo item;
    private final String name;

    private TaskSimpleRewardCallback(ActivityTaskNew value,TaskInfo item, String name) {
        this.owner = value;
        this.item = item;
        this.name = name;
    }

    public static Callback create(ActivityTaskNew value,TaskInfo item, String name) {
        return new TaskSimpleRewardCallback(value, item, name);
    }

    @Override
    public void accept(Object result) {
        owner.onSimpleRewardResponse(item, name, (JsonResponse) result);
    }
}
