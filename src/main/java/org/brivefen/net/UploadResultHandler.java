/*
 * Maps an upload's text reply to HttpHelper codes for the Callback2, following the same rules as
 * ResultHandler.
 */
package org.brivefen.net;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.brivefen.util.Callback2;

final class UploadResultHandler extends TextHttpResponseHandler {
    final Callback2 callback;

    UploadResultHandler(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        callback.accept(HttpHelper.ERROR_NETWORK, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // Only a null body counts as ERROR_EMPTY, so an empty string body is still reported as
        // SUCCESS.
        if (responseBody == null) {
            callback.accept(HttpHelper.ERROR_EMPTY, null);
        } else {
            callback.accept(HttpHelper.SUCCESS, responseBody);
        }
    }
}
