package org.brivefen.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.brivefen.net.common.Callback;
import org.brivefen.net.common.Callback2;
import org.brivefen.net.common.ResponseDispatcher;

public class VolleyHelper {
    private static RequestQueue requestQueue;
    /**
     * Maps each JSON callback to a Callback2 that takes a status code and raw string.
     */
    private static ResponseDispatcher<Callback2<Integer, String>, Callback<b.a.d>> callbacks;

    public final static int SUCCESS_CODE = 1;
    public final static int ERROR_CODE = -2;

    static {
        // Needs the AppSession instance to exist before this class is first used.
        requestQueue = Volley.newRequestQueue(AppSession.getInstance());
        callbacks = JsonCallbackConverter.create();
    }

    public static void requestJson(String url, Callback<b.a.d> callback) {
        StringRequest jsonRequest = new StringRequest(url, SuccessListenerAdapter.create(callback), ErrorListenerAdapter.create(callback));
        // 6000 ms timeout and zero retries, so a single slow reply is reported as an error.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1f));
        requestQueue.add(jsonRequest);
    }

    static void notifySuccess(Callback callback, String response) {
        // The callback is looked up in the dispatcher, then given the raw response with
        // SUCCESS_CODE.
        Callback2<Integer, String> callback2 = callbacks.get(callback);
        callback2.onResult(SUCCESS_CODE, response);
    }

    static void notifyError(Callback callback, VolleyError error) {
        Callback2<Integer, String> callback2 = callbacks.get(callback);
        // The error detail is dropped; only ERROR_CODE with a null body goes on.
        callback2.onResult(ERROR_CODE, null);
    }

    /**
     * Same flow as requestJson, but form-posts the params through the second pair of listener
     * adapters.
     */
    public static void postJson(String url, Map<String, String> params, Callback<b.a.d> callback) {
        FormStringRequest request = new FormStringRequest(
                Request.Method.POST,
                url,
                SuccessListenerAdapter2.create(callback),
                ErrorListenerAdapter2.create(callback),
                params);
        requestQueue.add(request);
        requestQueue.a();
    }

    static void deliverSuccess(Callback callback, String response) {
        Callback2<Integer, String> callback2 = callbacks.get(callback);
        callback2.onResult(SUCCESS_CODE, response);
    }

    static void deliverError(Callback callback, VolleyError error) {
        Callback2<Integer, String> callback2 = callbacks.get(callback);
        callback2.onResult(ERROR_CODE, null);
    }

    static Callback2 createErrorListener(final Callback callback) {
        return JsonCallbackAdapter.create(callback);
    }

    /**
     * Always hands the callback a JSON object: parsed on success, or one with code 1000 when
     * parsing fails and 2000 on a network error.
     */
    static void handleResponse(Callback callback, Integer status, String response) {
        if (status == SUCCESS_CODE) {
            try {
                b.a.d respJson = b.a.d.e(response);
                callback.onResult(respJson);
            } catch (Exception e) {
                // Parse failures are not rethrown; the caller gets code 1000 instead.
                b.a.d respJson = new b.a.d();
                respJson.a("code", 1000);
                respJson.a("msg", "数据格式解析异常");
                callback.onResult(respJson);
            }
        } else {
            b.a.d respJson = new b.a.d();
            respJson.a("code", 2000);
            respJson.a("msg", "网络服务异常");
            callback.onResult(respJson);
        }
    }
}
