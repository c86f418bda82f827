/*
 * Sends commands to a fixed HTTP server and turns its (status, body) replies into JsonResponse
 * objects. sendCommand builds the URL and a form map, then passes the caller's callback through
 * jsonMapper, whose wrapper calls handleJsonResponse with the status and body that HttpHelper
 * reports. handleErrorResponse is the variant reached through errorMapper. Both handlers treat
 * status CODE_ONE as a reply whose body should be parsed.
 */
package com.garrorix.wifi86.sandglass.service;

import android.util.Log;

import app.json.JsonResponse;

import org.brivefen.net.HashUtil;
import org.brivefen.net.HttpHelper;
import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;
import org.brivefen.util.ResponseDispatcher;

import java.util.HashMap;

public class ApiClient {

    private static final String apiBaseUrl = "http://main-server.example:8182/";

    private static final String fallbackBaseUrl = "http://spare-server.example:8183/";

    private static String getBaseUrl() {
        return apiBaseUrl;
    }

    private static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> jsonMapper = JsonCallbackFactory
            .getInstance();

    private static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> errorMapper = ErrorCallbackFactory
            .getInstance();

    private static final int PROTOCOL_VERSION = 2;

    /**
     * The callback gets the parsed body only when i equals CODE_ONE and parsing succeeds; any
     * other status, or a body that fails to parse, delivers a newly constructed JsonResponse
     * instead. i must not be null, since comparing it with the int constant unboxes it.
     */
    static void handleJsonResponse(final Callback callback, final Integer i, final String s) {
        JsonResponse response = new JsonResponse();
        if (i == CODE_ONE) {
            try {
                response = JsonResponse.parse(s);
            } catch (Exception e) {
                // unparsable body: the empty response is delivered below
            }
            callback.accept(response);
        } else {
            callback.accept(response);
        }
    }

    /**
     * Unlike handleJsonResponse, failures carry a code. CODE_ONE with a body that fails to parse
     * gives code 1000, and any other status, for example 3, gives code 2000.
     */
    static void handleErrorResponse(final Callback callback, final Integer i, final String s) {
        if (i == CODE_ONE) {
            try {
                JsonResponse response = JsonResponse.parse(s);
                callback.accept(response);
            } catch (Exception e) {
                JsonResponse response = new JsonResponse();
                response.put("code", 1000);
                response.put("msg", "");
                callback.accept(response);
            }
        } else {
            JsonResponse response = new JsonResponse();
            response.put("code", 2000);
            response.put("msg", "");
            callback.accept(response);
        }
    }

    private static final String dotSeparator = ".";

    private static final String fieldSeparator = "#";

    private static final String DEFAULT_KEY = "";

    public static final int CODE_ONE = 1;

    public static final int ERROR_CODE = -10;

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_4 = 4;

    /**
     * Hashes the command, params and DEFAULT_KEY joined by #, then reuses the builder to join
     * PROTOCOL_VERSION, the app version name and that hash with dots, plus .json; with version
     * name 1.3 and hash h the name is 2.1.3.h.json.
     */
    private static String buildJsonFileName(String command, String params) {


        StringBuilder builder = new StringBuilder();
        builder.append(command).append(fieldSeparator).append(params)
                .append(fieldSeparator).append(DEFAULT_KEY);
        String hash = HashUtil.hash(builder.toString());
        builder.delete(0, builder.length());

        builder.append(PROTOCOL_VERSION).append(dotSeparator).append(org.app.AppConfig.getVersionName())
                .append(dotSeparator).append(hash).append(".json");
        return builder.toString();
    }

    public static void sendCommand(String cmd, String params, Callback<JsonResponse> callback) {
        String url = getBaseUrl() + "CMD/" + cmd;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("", params);
        map.put("", buildJsonFileName(cmd, params));
        Log.i("wifi86_log","url:"+url);
        Log.i("wifi86_log",""+params);
        Log.i("wifi86_log",""+buildJsonFileName(cmd, params));
        HttpHelper.post(url, map, jsonMapper.map(callback));

    }

}
