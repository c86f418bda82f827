/*
 * Adapts a two-argument network callback to DataLoader.onData. It casts the first argument to
 * Integer and the second to JsonResponse, so an argument of any other non-null type throws
 * ClassCastException.
 */
package com.garrorix.wifi86.dao;

import app.json.JsonResponse;

final class DataResultCallback implements org.brivefen.net.callback.Callback2 {
    private final DataLoader delegate;

    private DataResultCallback(DataLoader task) {
        this.delegate = task;
    }

    public static org.brivefen.net.callback.Callback2 create(DataLoader task) {
        return new DataResultCallback(task);
    }

    @Override
    public void call(Object code, Object data) {
        delegate.onData((Integer) code, (JsonResponse) data);
    }
}
