/*
 * Adapts a JsonResponse callback to the two-argument (status, body) form and forwards each call to
 * ApiClient.handleErrorResponse.
 */
package com.garrorix.wifi86.sandglass.service;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;

final class ErrorCallback implements Callback2<Integer, String> {

    static Callback2 create(Callback callback) {
        return new ErrorCallback(callback);
    }

    private final Callback callback;

    private ErrorCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Integer integer, String string) {
        ApiClient.handleErrorResponse(callback, integer, string);
    }
}
