package com.garrorix.wifi86.jedi.wifi;

import json.node.JsonResponse;
import org.brivefen.net.callback.BiCallback;

/**
 * Shared two-argument callback for the report request; its arguments are cast to Integer and
 * JsonResponse.
 */
final class PairCallback implements BiCallback {
    private static final PairCallback INSTANCE = new PairCallback();

    private PairCallback() {
    }

    public static BiCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o, Object o2) {
        PollingTask.handleResult((Integer) o, (JsonResponse) o2);
    }
}
