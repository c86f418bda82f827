/*
 * Runs string requests on one Volley queue for callers that want a JsonResponse. Each request's
 * listeners are adapter classes that call back into this class: notifySuccess and notifyError for
 * requestJson, and deliverSuccess and deliverError for postJson. Those map the caller's Callback
 * through the ResponseDispatcher to a Callback2 and pass it SUCCESS_CODE with the body, or
 * ERROR_CODE with null. handleResponse turns such a code and body into a JsonResponse for the
 * callback.
 */
package org.brivefen.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import app.json.JsonResponse;

import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;
import org.brivefen.util.ResponseDispatcher;

public class VolleyHelper {
    private static RequestQueue requestQueue;
    /**
     * Maps a caller's Callback of JsonResponse to the Callback2 that takes the status code and the
     * raw body.
     */
    private static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> callbacks;

    public final static int SUCCESS_CODE = 1;
    public final static int ERROR_CODE = -2;

    static {
        // Needs the AppSession to exist before this class is first used.
        requestQueue = Volley.newRequestQueue(AppSession.getContext());
        callbacks = JsonCallbackConverter.create();
    }

    public static void requestJson(String url, Callback<JsonResponse> callback) {
        StringRequest jsonRequest = new StringRequest(url, SuccessListenerAdapter.create(callback), ErrorListenerAdapter.create(callback));
        // Timeout of 6000 ms, 0 retries and backoff multiplier 1, so each GET is tried once and
        // fails after about 6 seconds without a reply.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1f));
        requestQueue.add(jsonRequest);
    }

    static void notifySuccess(Callback callback, String response) {
        // deliverSuccess and deliverError below do the same for postJson.
        Callback2<Integer, String> callback2 = callbacks.map(callback);
        callback2.accept(SUCCESS_CODE, response);
    }

    static void notifyError(Callback callback, VolleyError error) {
        Callback2<Integer, String> callback2 = callbacks.map(callback);
        // Every failure looks the same to the callback, because the VolleyError is not passed on.
        callback2.accept(ERROR_CODE, null);
    }

    /**
     * Same flow as requestJson, but form-posts the params through the form listener
     * adapters.
     */
    public static void postJson(String url, Map<String, String> params, Callback<JsonResponse> callback) {
        // No retry policy is set here, so the POST uses Volley's default policy, unlike
        // requestJson.
        FormStringRequest request = new FormStringRequest(
                Request.Method.POST,
                url,
                FormSuccessListenerAdapter.create(callback),
                FormErrorListenerAdapter.create(callback),
                params);
        requestQueue.add(request);
    }

    static void deliverSuccess(Callback callback, String response) {
        Callback2<Integer, String> callback2 = callbacks.map(callback);
        callback2.accept(SUCCESS_CODE, response);
    }

    static void deliverError(Callback callback, VolleyError error) {
        Callback2<Integer, String> callback2 = callbacks.map(callback);
        callback2.accept(ERROR_CODE, null);
    }

    static Callback2 createErrorListener(final Callback callback) {
        // Wraps the callback with JsonCallbackAdapter to get a Callback2.
        return JsonCallbackAdapter.create(callback);
    }

    static void handleResponse(Callback callback, Integer status, String response) {
        // Any other code, such as ERROR_CODE (-2), goes to the branch with code 2000.
        if (status == SUCCESS_CODE) {
            try {
                JsonResponse respJson = JsonResponse.parse(response);
                callback.accept(respJson);
            } catch (Exception e) {
                JsonResponse respJson = new JsonResponse();
                respJson.put("code", 1000);
                respJson.put("msg", "数据格式解析异常");
                callback.accept(respJson);
            }
        } else {
            // Code 2000 marks a failed request, which sets it apart from code 1000 for a body that
            // could not be parsed.
            JsonResponse respJson = new JsonResponse();
            respJson.put("code", 2000);
            respJson.put("msg", "网络服务异常");
            callback.accept(respJson);
        }
    }
}
