/*
 * Sends GET, form POST and file-upload requests through one shared AsyncHttpClient. Each outcome
 * reaches a Callback2 as a status code (SUCCESS, ERROR_EMPTY or ERROR_NETWORK) plus the body. get
 * and getWithParams end in sendRequest, which builds params and per-request headers, and post ends
 * in postParams. Each kind of request has its own handler: ResultHandler for GETs,
 * LoggingResultHandler for posts and UploadResultHandler for uploads.
 */
package org.brivefen.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brivefen.util.Callback2;

public class HttpHelper {
    private final static int MAX_RETRIES = 5;
    private final static int SOCKET_TIMEOUT_MS = 15 * 1000;
    private final static int CONNECT_TIMEOUT_MS = 15 * 1000;

    /**
     * These codes always come first in the callback, and only SUCCESS comes with a non-null body.
     */
    public static final int SUCCESS = 1;
    public static final int ERROR_EMPTY = -1;
    public static final int ERROR_NETWORK = -2;

    /**
     * One shared client for every call, so settings set on it apply to all later requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setConnectTimeout(CONNECT_TIMEOUT_MS);
        client.setResponseTimeout(SOCKET_TIMEOUT_MS);
        // Up to 2 retries with 1000 ms between them, for every request made through the shared
        // client.
        client.setMaxRetriesAndTimeout(2, 1000);
    }

    public static void get(String url, Callback2<Integer, String> callback) {
         getWithParams(url, null, callback);
    }

    public static void getWithParams(String url, Map<String, String> params, Callback2<Integer, String> callback) {
        sendRequest(null, url, params, callback);
    }

    public static void sendRequest(Map<String, String> headers, String url, Map<String, String> params, Callback2<Integer, String> callback) {
        // A null map gives empty params, so the url is requested as it stands.
        RequestParams requestParams = (params == null) ? new RequestParams() : new RequestParams(params);
        // Headers go with this request only.
        List<Header> requestHeaders = new ArrayList<>();
        if (headers != null && headers.size() > 0) {
            for (String s : headers.keySet()) {
                // Each map entry becomes one header; the empty list gives an empty array, so no
                // headers are sent.
                requestHeaders.add(new BasicHeader(s, headers.get(s)));
            }
        }
        client.get(null, url, requestHeaders.toArray(new Header[0]), requestParams, new ResultHandler(callback));
    }

    public static void post(String url, Map<String, String> params, Callback2<Integer, String> callback) {
        postParams(url, new RequestParams(params), callback);
    }

    public static void postParams(String url, RequestParams params, Callback2<Integer, String> callback) {
        client.post(null, url, params, new LoggingResultHandler(url, callback));
    }

    public static void upload(String url, File file, Callback2<Integer, String> callback) throws IOException {
        RequestParams params = new RequestParams();
        // The file is sent under the form field "file"; put throws FileNotFoundException, an
        // IOException, when the file is missing, which is why upload declares IOException.
        params.put("file", file);
        client.post(null, url, params, new UploadResultHandler(callback));

    }
}
