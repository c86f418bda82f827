/*
 * Shared single instance that passes the unbind reply to PollingTask.handleStopResponse.
 */
package com.garrorix.wifi86.jedi.wifi;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class StopCallback implements Callback {
    private static final StopCallback INSTANCE = new StopCallback();

    private StopCallback() {
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) {
        PollingTask.handleStopResponse((JsonResponse) o);
    }
}
