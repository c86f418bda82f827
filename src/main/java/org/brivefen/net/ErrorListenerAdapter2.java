package org.brivefen.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.brivefen.util.Callback;

/**
 * Passes Volley errors for posted forms to VolleyHelper.deliverError, which reports ERROR_CODE.
 */
final class ErrorListenerAdapter2 implements Response.ErrorListener {
    private final Callback callback;

    private ErrorListenerAdapter2(Callback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(Callback callback) {
        return new ErrorListenerAdapter2(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error object goes no further than deliverError; callers only see the code.
        VolleyHelper.deliverError(callback, error);
    }
}
