/*
 * Callback for the reward-info reportTask from WXEntryActivity.reportTaskInfo; it casts the result
 * to JsonResponse, so any other value throws, and forwards it to onRewardResult.
 */
package com.garrorix.wifi86.wxapi;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class WXRewardResultHandler implements Callback {
    private final WXEntryActivity activity;

    private WXRewardResultHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    public static Callback create(WXEntryActivity activity) {
        return new WXRewardResultHandler(activity);
    }

    @Override
    public void accept(Object o) {
        this.activity.onRewardResult((JsonResponse)o);
    }
}
