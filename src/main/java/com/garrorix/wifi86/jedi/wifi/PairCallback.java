/*
 * Shared single instance that casts the login reply's code and JSON and forwards them to
 * PollingTask.handleResult.
 */
package com.garrorix.wifi86.jedi.wifi;

import app.json.JsonResponse;
import org.brivefen.util.Callback2;

final class PairCallback implements Callback2 {
    private static final PairCallback INSTANCE = new PairCallback();

    private PairCallback() {
    }

    public static Callback2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o, Object o2) {
        PollingTask.handleResult((Integer) o, (JsonResponse) o2);
    }
}
