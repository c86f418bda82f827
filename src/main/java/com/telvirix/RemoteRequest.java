package com.telvirix;

import android.content.Context;

import com.hybrid.core.device.DeviceInfo;
import com.hybrid.core.request.RequestClient;

/**
 * Thin facade over RequestClient that adds the device id from DeviceInfo to each call. request
 * returns the client's String result, while requestAsync hands the callback to the client instead.
 */
public class RemoteRequest {

    /**
     * @param uri 格式：/CMD/UserBundleList?uuid=...
     *            或：/Action/UserBundleList?uuid=...
     * @param md5
     * @return
     */
    public static String request(String uri, String md5, Context context) {
        return RequestClient.getInstance(context).request(uri, md5, getDeviceId(context));
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    public static void requestAsync(String uri, String md5, Context context, final RequestCallback callback){
        RequestClient.getInstance(context).requestAsync(uri, md5, getDeviceId(context),callback);
    }
}
