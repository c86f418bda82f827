/*
 * Callback that keeps one reward request's context until its reply arrives. create saves a
 * TaskInfo, an index and a key; accept casts the reply to JsonResponse and calls onRewardResponse
 * on ActivityTaskNew with those three values followed by the reply.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskRewardResponseCallback implements Callback {
    private final ActivityTaskNew owner;

    private final TaskInfo item;
    private final int index;
    private final String key;

    private TaskRewardResponseCallback(ActivityTaskNew value, TaskInfo item, int index, String key) {
        this.owner = value;
        this.item = item;
        this.index = index;
        this.key = key;
    }

    public static Callback create(ActivityTaskNew value, TaskInfo item, int index, String key) {
        return new TaskRewardResponseCallback(value, item, index, key);
    }

    @Override
    public void accept(Object result) {
        owner.onRewardResponse(item, index, key, (JsonResponse) result);
    }
}
