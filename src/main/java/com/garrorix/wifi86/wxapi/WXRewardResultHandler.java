package com.garrorix.wifi86.wxapi;

import lib.json.JsonResponse;

import org.brivefen.net.callback.Callback;

/**
 * Routes the second share report response to onRewardResult; the result must be a JsonResponse.
 */
final class WXRewardResultHandler implements Callback {
    private final WXEntryActivity activity;

    private WXRewardResultHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    public static Callback create(WXEntryActivity activity) {
        return new WXRewardResultHandler(activity);
    }

    @Override
    public void onResult(Object o) {
        this.activity.onRewardResult((JsonResponse)o);
    }
}
