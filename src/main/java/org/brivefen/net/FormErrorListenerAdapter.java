/*
 * Adapts a Volley failure from postJson to the project's Callback by passing the callback to
 * VolleyHelper.deliverError, which reports ERROR_CODE with a null body.
 */
package org.brivefen.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.brivefen.util.Callback;

final class FormErrorListenerAdapter implements Response.ErrorListener {
    private final Callback callback;

    private FormErrorListenerAdapter(Callback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(Callback callback) {
        return new FormErrorListenerAdapter(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyHelper.deliverError(callback, error);
    }
}
