/*
 * Adapts a Volley success from postJson: the response is cast to String and passed with the
 * callback to VolleyHelper.deliverSuccess, so a response that is not a String fails the cast.
 */
package org.brivefen.net;

import com.android.volley.Response;

import org.brivefen.util.Callback;

final class FormSuccessListenerAdapter implements Response.Listener {
    private final Callback callback;

    private FormSuccessListenerAdapter(Callback callback) {
        this.callback = callback;
    }

    public static Response.Listener create(Callback callback) {
        return new FormSuccessListenerAdapter(callback);
    }

    @Override
    public void onResponse(Object response) {
        VolleyHelper.deliverSuccess(callback, (String) response);
    }
}
