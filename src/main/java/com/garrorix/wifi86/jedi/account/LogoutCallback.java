/*
 * Stateless singleton callback that casts each result to JsonResponse and hands it to
 * Passport.onLogoutResponse; any other result type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.account;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class LogoutCallback implements Callback {

    private static final LogoutCallback INSTANCE = new LogoutCallback();

    private LogoutCallback() { }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object result) {
        Passport.onLogoutResponse((JsonResponse) result);
    }
}
