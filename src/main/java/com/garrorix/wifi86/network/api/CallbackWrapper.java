/*
 * Adapts a one-argument Callback into a Callback2. Each (status, body) pair is cast to Integer and
 * String and forwarded to ApiClient.handleResponse with the wrapped callback.
 */
package com.garrorix.wifi86.network.api;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;

final class CallbackWrapper implements Callback2 {
    private final Callback delegate;

    private CallbackWrapper(Callback delegate) {
        this.delegate = delegate;
    }

    public static Callback2 create(Callback callback) {
        return createWrapper(callback);
    }

    private static Callback2 createWrapper(Callback callback) {
		return new CallbackWrapper(callback);
	}

    @Override
    public void accept(Object a, Object b) {
        ApiClient.handleResponse(delegate, (Integer)a, (String)b);
    }
}
