/*
 * Callback for the first reportTask in WXEntryActivity.onResp; it casts the result to JsonResponse
 * and forwards it to onShareResult, which records the share count and time.
 */
package com.garrorix.wifi86.wxapi;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class WXShareResultHandler implements Callback {
    private final WXEntryActivity activity;

    private WXShareResultHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    public static Callback create(WXEntryActivity activity) {
        return new WXShareResultHandler(activity);
    }

    @Override
    public void accept(Object o) {
        this.activity.onShareResult((JsonResponse)o);
    }
}
