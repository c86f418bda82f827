/*
 * Stateless singleton that casts each logout response to JsonResponse and passes it to
 * ResultCode.onLogoutResult, keeping no caller callback.
 */
package com.garrorix.wifi86.jedi.account.api;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class LogoutResponseHandler implements Callback {

    private static final LogoutResponseHandler INSTANCE = new LogoutResponseHandler();

    private LogoutResponseHandler() { }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object responseObject) {
        ResultCode.onLogoutResult((JsonResponse) responseObject);
    }
}
