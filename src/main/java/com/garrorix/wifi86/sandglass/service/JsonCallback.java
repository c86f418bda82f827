/*
 * Adapts a JsonResponse callback to the two-argument (status, body) form and forwards each call to
 * ApiClient.handleJsonResponse; sendCommand uses it for every post.
 */
package com.garrorix.wifi86.sandglass.service;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;

final class JsonCallback implements Callback2<Integer, String> {

    static Callback2 create(Callback callback) {
        return new JsonCallback(callback);
    }

    private final Callback callback;

    private JsonCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Integer integer, String string) {
        ApiClient.handleJsonResponse(callback, integer, string);
    }
}
