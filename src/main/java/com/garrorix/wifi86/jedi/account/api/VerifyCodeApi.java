/*
 * Sends SMS verification requests through the network client's postCommand, using EMPTY_TEXT as
 * the command argument, and returns results only through the given callback.
 */
package com.garrorix.wifi86.jedi.account.api;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

public class VerifyCodeApi {

    public static final int SMS_TYPE_LOGIN = 1;
    public static final int SMS_TYPE_MOVE = 3;

    public static final String EMPTY_TEXT = "";

    /**
     * The code is sent as an int under smscode, so a code written 0456 would go out as 456.
     */
    public static void sendSmsCode(String phone, int smsCode,
                                   Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("phone", phone);
        request.put("smscode", smsCode);
        com.garrorix.wifi86.network.api.ApiClient.postCommand(EMPTY_TEXT, request, callback);
    }

    /**
     * Sends the phone, MAC address and smstype; sendSmsOfType builds exactly the same request, so
     * either method can be used.
     */
    public static void sendSmsWithMac(String phone, String macAddress, int smsType,
                                      Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("phone", phone);
        request.put("macaddress", macAddress);
        request.put("smstype", smsType);
        com.garrorix.wifi86.network.api.ApiClient.postCommand(EMPTY_TEXT, request, callback);
    }

    public static void sendSmsOfType(String phone, String macAddress, int smsType,
                                     Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("phone", phone);
        request.put("macaddress", macAddress);
        request.put("smstype", smsType);
        com.garrorix.wifi86.network.api.ApiClient.postCommand(EMPTY_TEXT, request, callback);
    }
}
