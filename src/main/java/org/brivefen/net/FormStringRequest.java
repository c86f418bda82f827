package org.brivefen.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request that sends its params as a form.
 */
final class FormStringRequest extends StringRequest {
    private final Map<String, String> params;

    FormStringRequest(int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Volley asks for these params when it builds the body of a POST or PUT. The map is the
     * caller's own object, kept as it was given.
     */
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
