package com.garrorix.wifi86.wxapi;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

/**
 * Holds the reward amount, though the field is named taskId, and passes it with the exchange
 * response to onTaskResult.
 */
final class WXTaskResultHandler implements Callback {
    private final WXEntryActivity activity;
    private final int taskId;

    private WXTaskResultHandler(WXEntryActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    public static Callback create(WXEntryActivity activity, int taskId) {
        return new WXTaskResultHandler(activity, taskId);
    }

    @Override
    public void accept(Object o) {
        this.activity.onTaskResult(this.taskId, (JsonResponse)o);
    }
}
