/*
 * Adapts a Volley failure from requestJson to the project's Callback: the listener keeps the
 * callback and passes it with the error to VolleyHelper.notifyError.
 */
package org.brivefen.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.brivefen.util.Callback;

final class ErrorListenerAdapter implements Response.ErrorListener {
    private final Callback callback;

    private ErrorListenerAdapter(Callback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(Callback callback) {
        return new ErrorListenerAdapter(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // notifyError does not use the error itself, so the callback only learns that the request
        // failed.
        VolleyHelper.notifyError(callback, error);
    }
}
