/*
 * Stateless callback shared as one instance that passes each response, cast to JsonResponse, to
 * DeviceAdapter.checkDeleteResult.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class EmptyResultCallback implements Callback {

    private static final EmptyResultCallback INSTANCE = new EmptyResultCallback();
    private EmptyResultCallback() {}

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg) {
        DeviceAdapter.checkDeleteResult((JsonResponse) arg);
    }
}
