/*
 * Adapts a Volley success from requestJson: the response is cast to String and passed with the
 * callback to VolleyHelper.notifySuccess.
 */
package org.brivefen.net;

import com.android.volley.Response;

import org.brivefen.util.Callback;

final class SuccessListenerAdapter implements Response.Listener {
    private final Callback callback;

    private SuccessListenerAdapter(Callback callback) {
        this.callback = callback;
    }

    public static Response.Listener create(Callback callback) {
        return new SuccessListenerAdapter(callback);
    }

    @Override
    public void onResponse(Object response) {
        VolleyHelper.notifySuccess(callback, (String) response);
    }
}
