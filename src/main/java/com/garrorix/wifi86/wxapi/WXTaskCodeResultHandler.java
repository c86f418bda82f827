package com.garrorix.wifi86.wxapi;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

/**
 * Holds the reward amount and the earlier result code, and passes both to onTaskComplete along
 * with the response.
 */
final class WXTaskCodeResultHandler implements Callback {
    private final WXEntryActivity activity;
    private final int resultCode;
    private final int reward;

    private WXTaskCodeResultHandler(WXEntryActivity activity, int reward, int resultCode) {
        this.activity = activity;
        this.reward = reward;
        this.resultCode = resultCode;
    }

    public static Callback create(WXEntryActivity activity, int reward, int resultCode) {
        return new WXTaskCodeResultHandler(activity, reward, resultCode);
    }

    @Override
    public void accept(Object o) {
        this.activity.onTaskComplete(this.reward, this.resultCode, (JsonResponse)o);
    }
}
