/*
 * Callback for TaskApi.submitExchange issued by WXEntryActivity.reportShare.
 */
package com.garrorix.wifi86.wxapi;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

/**
 * Holds the reward amount and passes it with the exchange response to onTaskResult.
 */
final class WXTaskResultHandler implements Callback {
    private final WXEntryActivity activity;
    /**
     * Kept because onTaskResult passes it on to rewardTask; the exchange response supplies only
     * the code.
     */
    private final int reward;

    private WXTaskResultHandler(WXEntryActivity activity, int reward) {
        this.activity = activity;
        this.reward = reward;
    }

    public static Callback create(WXEntryActivity activity, int reward) {
        return new WXTaskResultHandler(activity, reward);
    }

    @Override
    public void accept(Object o) {
        this.activity.onTaskResult(this.reward, (JsonResponse)o);
    }
}
