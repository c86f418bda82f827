/*
 * Talks to two backends: router endpoints reached through VolleyHelper at baseUrl() plus a path,
 * and device-binding calls passed to the network ApiClient. Router status and login replies come
 * back through handler classes that call dispatchStatusResult or dispatchLoginResult. Those
 * methods map the JSON to one of the result constants before calling the caller's Callback2.
 */
package com.garrorix.wifi86.jedi.account.api;

import android.os.Build;

import java.util.HashMap;

import app.json.JsonResponse;

import org.brivefen.net.KeyValueStore;
import org.brivefen.net.VolleyHelper;
import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;

public class ResultCode {

    /**
     * These codes are public and not final, so the dispatch methods send whatever values they hold
     * at call time.
     */
    public static int LOGIN_YES = 1001;
    public static int LOGIN_NONE = 1002;
    public static int LOGIN_NO = 1003;

    public static int CODE_OK = 1005;
    public static int CODE_AUTH_FAIL = 1006;


    private static String BASE_URL = "http://192.168.0.1";

    /** The router's address: the "router_url" setting, else BASE_URL. */
    private static String baseUrl() {
        String url = KeyValueStore.getString("router_url");
        return url != null ? url : BASE_URL;
    }

    public static void getStatus(Callback2<Integer, JsonResponse> callback) {
        VolleyHelper.requestJson(
                baseUrl() + "/status",
                StatusResponseHandler.create(callback));
    }

    /**
     * Checks code first: 1000 maps to CODE_OK and 2000 to CODE_AUTH_FAIL, and only other codes
     * fall through to the login field. Example: code 1500 with login "yes" gives LOGIN_YES, 1001.
     */
    static void dispatchStatusResult(Callback2 callback, JsonResponse response) {
        int code = response.get("code").asInt();
        if (code == 1000) {
            callback.accept(CODE_OK, response);

        } else if (code == 2000) {
            callback.accept(CODE_AUTH_FAIL, response);

        } else {
            // Compares the login text exactly: yes gives LOGIN_YES, an empty value gives
            // LOGIN_NONE, and anything else, such as Yes, gives LOGIN_NO.
            String loginState = response.get("login").asString();
            if (loginState.equals("yes")) {
                callback.accept(LOGIN_YES, response);

            } else if (loginState.equals("")) {
                callback.accept(LOGIN_NONE, response);

            } else {
                callback.accept(LOGIN_NO, response);
            }
        }
    }

    public static void bindDevice(long userId, String phone, String macAddress, String routerName,
                                  int needBinding, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        request.put("mac", macAddress);
        request.put("phone", phone);
        request.put("router", routerName);
        request.put("isneedbind", needBinding);

        // Build.MODEL is trimmed and a null model becomes empty, so release R and model ' M ' give
        // (Android R;M).
        String phoneModel = (Build.MODEL != null) ? Build.MODEL.trim() : "";
        String callBack = "(Android " + Build.VERSION.RELEASE
                + ";" + phoneModel + ")";
        request.put("", callBack);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * Converts the request to parameters with toParams and sends them through fetchAsync instead
     * of postCommand.
     */
    public static void checkBinding(String macAddress, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("mac", macAddress);

        com.garrorix.wifi86.network.api.ApiClient.fetchAsync("", request.toParams(), callback);
    }

    public static void bindMac(String macAddress, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("mac", macAddress);

        com.garrorix.wifi86.network.api.ApiClient.fetchWithParams("", request.toParams(), callback);
    }

    /**
     * Posts the username with a fixed password parameter to the router's /login path; the reply
     * goes through LoginResponseHandler to dispatchLoginResult.
     */
    public static void login(String username, Callback2<Integer, JsonResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", "ROUTER_PASSWORD");

        VolleyHelper.postJson(
                baseUrl() + "/login",
                params, LoginResponseHandler.create(callback));
    }

    static void dispatchLoginResult(Callback2 callback, JsonResponse response) {
        String loginState = response.get("login").asString();
        if (loginState.equals("yes")) {
            callback.accept(LOGIN_YES, response);

        } else if (loginState.equals("")) {
            callback.accept(LOGIN_NONE, response);

        } else {
            callback.accept(LOGIN_NO, response);
        }
    }

    /**
     * Requests the router's /logout path and routes the reply through the shared
     * LogoutResponseHandler to onLogoutResult.
     */
    public static void logout(Callback2<Integer, JsonResponse> callback) {
        VolleyHelper.requestJson(
                baseUrl() + "/logout",
                LogoutResponseHandler.getInstance());
    }

    static void onLogoutResult(JsonResponse response) {
    }
}
