package com.garrorix.wifi86.wxapi;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

/**
 * Holds the reward amount in taskId and the earlier result code, and passes both to onTaskComplete
 * along with the response.
 */
final class WXTaskCodeResultHandler implements Callback {
    private final WXEntryActivity activity;
    private final int resultCode;
    private final int taskId;

    private WXTaskCodeResultHandler(WXEntryActivity activity, int taskId, int resultCode) {
        this.activity = activity;
        this.taskId = taskId;
        this.resultCode = resultCode;
    }

    public static Callback create(WXEntryActivity activity, int taskId, int resultCode) {
        return new WXTaskCodeResultHandler(activity, taskId, resultCode);
    }

    @Override
    public void accept(Object o) {
        this.activity.onTaskComplete(this.taskId, this.resultCode, (JsonResponse)o);
    }
}
