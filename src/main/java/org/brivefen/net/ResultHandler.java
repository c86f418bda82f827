/*
 * Maps a GET's text reply to HttpHelper codes: any failure gives ERROR_NETWORK, a success with a
 * null body gives ERROR_EMPTY, and otherwise it gives SUCCESS with the body.
 */
package org.brivefen.net;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.brivefen.util.Callback2;

final class ResultHandler extends TextHttpResponseHandler {
    final Callback2 callback;

    ResultHandler(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // The HTTP status and the error are not passed on.
        callback.accept(HttpHelper.ERROR_NETWORK, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        if (responseBody == null) {
            callback.accept(HttpHelper.ERROR_EMPTY, null);
        } else {
            callback.accept(HttpHelper.SUCCESS, responseBody);
        }
    }
}
