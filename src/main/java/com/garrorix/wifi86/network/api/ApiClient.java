/*
 * Builds signed API requests and turns their raw results into JsonResponse objects. GET calls go
 * through buildUrl, and their callback is wrapped by ResponseConverter into a CallbackWrapper. The
 * HTTP layer's (status, body) pair then reaches handleResponse, which parses it or substitutes an
 * error response. postCommand signs a JSON payload and posts it through VolleyHelper, handing over
 * the caller's callback directly.
 */
package com.garrorix.wifi86.network.api;

import android.util.Log;

import com.garrorix.wifi86.BuildConfig;

import app.json.JsonResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.app.AppConfig;
import org.brivefen.net.HashUtil;
import org.brivefen.net.HttpHelper;
import org.brivefen.net.VolleyHelper;
import org.brivefen.util.Callback;
import org.brivefen.util.Callback2;
import org.brivefen.util.ResponseDispatcher;

/**
 *
 * API模块客户端
 *
 * <p>
 * ApiClient
 */
public class ApiClient {

    public static final int CODE_NONE = 0;

    public static final int CODE_OK = 1;
    public static final int CODE_ERROR = 0xFFFFFFF6;

    public static final int CODE_UNKNOWN = 26;

    /**
     * Converts a Callback<JsonResponse> into the Callback2<Integer,String> that HttpHelper calls
     * back with.
     */
    private static ResponseDispatcher<Callback2<Integer, String>, Callback<JsonResponse>> responseHandler = ResponseConverter.getInstance();

    /**
     * Used only inside the hashed strings, never placed in a request URL.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String APP_NAME = "acmenet";
    private static final String CLIENT_TYPE = "1003";
    private static final String PLATFORM_ID = "211";
    private static final String FORMAT = "JSON";

    private static final String API_HOST = "http://api.acmenet.example";
    private static final String TEST_API_HOST= "http://testapi.acmenet.example";
    private static final String WEB_HOST = "http://www.acmenet.example/app.aspx";
    private static final String TEST_WEB_HOST = "http://testwww.acmenet.example/app.aspx";
    private static final String SEPARATOR = "#";
    private static final String PATH_SEPARATOR = "/";

    private static String getApiHost() {

        if (BuildConfig.DEBUG) {
            return API_HOST;
        } else {
            return API_HOST;
        }
    }

    private static String getWebHost() {
        if (BuildConfig.DEBUG) {
            return WEB_HOST;
        } else {
            return WEB_HOST;
        }
    }

    /**
     * The signature hashes "uri#1003#md5#SIGN_KEY". The URL is host/uri/1003/211/<hash>/JSON with
     * md5 appended raw after "?". For example, uri "List" with md5 "a=1" gives
     * ".../List/1003/211/<hash>/JSON?a=1".
     */
    private static String buildUrl(String uri, String md5) {
        StringBuilder sb = new StringBuilder();
        sb.append(uri).append(SEPARATOR).append(CLIENT_TYPE).append(SEPARATOR)
			.append(md5).append(SEPARATOR)
			.append(SIGN_KEY);
        String md5_sign = HashUtil.hash(sb.toString());
        sb.delete(0, sb.length());
        sb.append(getApiHost()).append(PATH_SEPARATOR).append(uri).append(PATH_SEPARATOR)
			.append(CLIENT_TYPE).append(PATH_SEPARATOR)
                .append(PLATFORM_ID).append(PATH_SEPARATOR)
			.append(md5_sign).append(PATH_SEPARATOR)
			.append(FORMAT)
			.append('?').append(md5);
        return sb.toString();
    }

    static Callback2 wrapCallback(Callback callback) {
        return CallbackWrapper.create(callback);
    }

    /**
     * Calls the callback once per path: a parsed body on success, code 1000 when parsing throws,
     * and code 2000 for any other status.
     */
    static void handleResponse(Callback callback, Integer status, String body) {
        if (status == HttpHelper.SUCCESS) {
            try {
                JsonResponse info = JsonResponse.parse(body);
                callback.accept(info);
            }
            catch (Exception e) {
                JsonResponse info = new JsonResponse();
                info.put("code", 1000);
                info.put("msg", "数据格式解析异常");
                callback.accept(info);
            }
        } else {
            final JsonResponse info = new JsonResponse();
            info.put("code", 2000);
            info.put("msg", "网络服务异常");
            callback.accept(info);
        }
    }

    public static void fetch(String url, Callback<JsonResponse> callback) {
        HttpHelper.get(url, responseHandler.map(callback));
    }

    /**
     * fetchWithParams and fetchAsync issue the same signed GET; fetch sends the given url
     * unsigned.
     */
    public static void fetchWithParams(String uri, String md5, Callback<JsonResponse> callback) {
        HttpHelper.get(buildUrl(uri, md5), responseHandler.map(callback));
    }

    public static void fetchAsync(String uri, String md5, Callback<JsonResponse> callback) {
        HttpHelper.get(buildUrl(uri, md5), responseHandler.map(callback));
    }

    public static void postCommand(String uri, JsonResponse params, Callback<JsonResponse> callback) {
        // This writes uuid into the caller's params object before serialising, so the uuid is both
        // signed and sent.
        params.put("uuid", AppConfig.getUdid());
        String putjson = params.toJsonString();
        Log.i("uuid",AppConfig.getUdid());
        StringBuilder sb = new StringBuilder();
        sb.append(uri).append(SEPARATOR).append(CLIENT_TYPE).append(SEPARATOR)
			.append(putjson).append(SEPARATOR)
			.append(SIGN_KEY);
        String md5_sign = HashUtil.hash(sb.toString());
        sb.delete(0, sb.length());
        // Same signature scheme as buildUrl with the JSON as payload, but under a "/CMD" path and
        // with no query string.
        sb.append(getApiHost()).append("/").append("CMD").append(PATH_SEPARATOR).append(uri).append(PATH_SEPARATOR)
			.append(CLIENT_TYPE).append(PATH_SEPARATOR)
                .append(PLATFORM_ID).append(PATH_SEPARATOR)
			.append(md5_sign).append(PATH_SEPARATOR)
			.append(FORMAT);

        Map<String, String> param = new HashMap<String, String>();
        try {
            // The JSON travels URL-encoded in the "p" field; the raw fallback only applies if
            // UTF-8 is reported unsupported.
            param.put("p", URLEncoder.encode(putjson, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            param.put("p", putjson);
        }

        // The callback is not wrapped here, so handleResponse's 1000/2000 responses do not apply
        // to posted commands.
        VolleyHelper.postJson(sb.toString(), param, callback);
    }
}
