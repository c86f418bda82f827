/*
 * Adapts a raw login response to a Callback2 by passing it to ResultCode.dispatchLoginResult.
 */
package com.garrorix.wifi86.jedi.account.api;

import app.json.JsonResponse;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;

final class LoginResponseHandler implements Callback {

    private final Callback2 callback;

    private LoginResponseHandler(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Returns a new handler on each call, because each handler keeps its own caller's callback.
     */
    public static Callback create(Callback2 callback) {
        return new LoginResponseHandler(callback);
    }

    @Override
    public void accept(Object responseObject) {
        ResultCode.dispatchLoginResult(callback, (JsonResponse) responseObject);
    }
}
