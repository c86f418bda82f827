package org.brivefen.net;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;

/**
 * Hands a status and body to VolleyHelper.handleResponse for one JSON callback.
 */
final class JsonCallbackAdapter implements Callback2<Integer, String> {
    private final Callback callback;

    private JsonCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    static Callback2 create(Callback callback) {
        return new JsonCallbackAdapter(callback);
    }

    @Override
    public void accept(Integer status, String body) {
        // The status and body pass on unchanged. Turning them into a JsonResponse is left to
        // handleResponse.
        VolleyHelper.handleResponse(callback, status, body);
    }
}
