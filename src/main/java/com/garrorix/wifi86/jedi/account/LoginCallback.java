/*
 * Stateless singleton callback that casts each result to JsonResponse and hands it to
 * Passport.onLoginResponse; any other result type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.account;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

final class LoginCallback implements Callback {

    private static final LoginCallback INSTANCE = new LoginCallback();

    private LoginCallback() { }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object result) {
        Passport.onLoginResponse((JsonResponse) result);
    }
}
