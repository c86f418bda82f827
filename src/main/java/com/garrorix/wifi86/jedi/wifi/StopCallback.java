package com.garrorix.wifi86.jedi.wifi;

import json.node.JsonResponse;
import org.brivefen.net.callback.Callback;

/**
 * Shared stateless callback for the cancel request; the result is cast to JsonResponse.
 */
final class StopCallback implements Callback {
    private static final StopCallback INSTANCE = new StopCallback();

    private StopCallback() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o) {
        PollingTask.handleStopResponse((JsonResponse) o);
    }
}
