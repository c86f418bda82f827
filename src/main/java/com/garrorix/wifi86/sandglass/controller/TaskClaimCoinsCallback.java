/*
 * Callback that carries the context of one claim-coins request until its reply arrives. create
 * captures the earlier response data, the task item, its position, a key and flags, all fixed for
 * the life of the instance. accept casts the reply to JsonResponse and passes it, after those five
 * saved values and in that order, to onClaimCoinsResponse on ActivityTaskNew.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class TaskClaimCoinsCallback implements Callback {
    private final ActivityTaskNew owner;

    private final JsonResponse data;
    private final TaskInfo item;
    private final int position;
    private final String key;
    private final int flags;

    private TaskClaimCoinsCallback(ActivityTaskNew value, JsonResponse data, TaskInfo item, int position, String key, int flags) {
        this.owner = value;
        this.data = data;
        this.item = item;
        this.position = position;
        this.key = key;
        this.flags = flags;
    }

    public static Callback create(ActivityTaskNew value, JsonResponse data, TaskInfo item, int position, String key, int flags) {
        return new TaskClaimCoinsCallback(value, data, item, position, key, flags);
    }

    @Override
    public void accept(Object result) {
        owner.onClaimCoinsResponse(data,item,position, key,flags, (JsonResponse) result);
    }
}
