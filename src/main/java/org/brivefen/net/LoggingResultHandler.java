/*
 * Handles the text reply to a post by logging it and mapping it to the HttpHelper status codes
 * passed to the Callback2.
 */
package org.brivefen.net;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.brivefen.util.Callback2;

final class LoggingResultHandler extends TextHttpResponseHandler {
    final String url;
    final Callback2 callback;

    LoggingResultHandler(String url, Callback2 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // The status, url and any body are logged, but the callback gets ERROR_NETWORK and null
        // whatever the status code was.
        Log.i("fail", statusCode + "=>" + url + "=>" + responseBody);
        callback.accept(HttpHelper.ERROR_NETWORK, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // Only a null body counts as ERROR_EMPTY, so an empty string is reported as SUCCESS.
        if (responseBody == null) {
            callback.accept(HttpHelper.ERROR_EMPTY, null);
        } else {
            Log.d("demoapp_log", "post:" + responseBody);
            callback.accept(HttpHelper.SUCCESS, responseBody);
        }
    }
}
