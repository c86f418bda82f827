/*
 * Wraps each server call as a JsonResponse request body filled with named fields and passes it,
 * with the caller's callback, to the network client's postCommand. Every method returns void, so
 * results reach the caller only through that callback, and no method checks its arguments before
 * sending.
 */
package com.garrorix.wifi86.jedi.account.api;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

public class ApiClient {

    /**
     * Builds the same request as queryUser but keeps the full long user id instead of an int.
     */
    public static void queryUserByLongId(long userId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * queryUser, queryUserStatus, queryUserBalance and queryUserOrders each build the same
     * single-field request with the user id under userid.
     */
    public static void queryUser(int userId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    public static void queryUserStatus(int userId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    public static void queryUserBalance(int userId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    public static void queryUserOrders(int userId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    public static void queryDevice(int deviceId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("devid", deviceId);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * Sends the user id and the new name together in one request.
     */
    public static void updateUserName(int userId, String nickname,
                                      Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("", userId);
        request.put("name", nickname);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * All five card and account fields go into one request, and the card password is sent exactly
     * as given.
     */
    public static void bindRechargeCard(int userId, String phoneNumber,
                                        int cardType, String cardNumber, String cardPassword,
                                        Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        request.put("phone", phoneNumber);
        request.put("cardtype", cardType);
        request.put("cardnumber", cardNumber);
        request.put("cardpassword", cardPassword);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * Sends a request with no fields; the reply arrives only through the callback.
     */
    public static void getAppConfig(Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * The three amounts are passed through unchanged as separate ints; nothing here checks that
     * the pay, recharge and give amounts agree.
     */
    public static void submitRecharge(int userId, String phone, int rechargeMoney,
                                      int giveMoney, int payMoney,
                                      Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        request.put("phone", phone);
        request.put("rechargemoney", rechargeMoney);
        request.put("givemoney", giveMoney);
        request.put("paymoney", payMoney);
        // A fixed outs field is sent with every recharge request.
        request.put("outs", "tradeMeta");
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /* auth */

    public static void changePhone(int userId, String oldPhone, String newPhone,
                                 int beforeSmsCode, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        request.put("oldphone", oldPhone);
        request.put("newphone", newPhone);
        // The SMS code goes out as an int, so a code with leading zeros such as 0123 is sent as
        // 123.
        request.put("code", beforeSmsCode);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /* report */

    public static void queryMonthlyUsage(int userId, int year, int month, int endday, int beginday,
                                         Callback<JsonResponse> callback) {
        // The argument order puts endday before beginday, so queryMonthlyUsage(id, y, m, 31, 1,
        // cb) sends startday 1 and endday 31.
        JsonResponse request = new JsonResponse();
        request.put("userid", userId);
        request.put("year", year);
        request.put("month", month);
        request.put("startday", beginday);
        request.put("endday", endday);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    /**
     * Looks up by MAC address alone; Passport.logout calls it with the cached address.
     */
    public static void queryByMac(String macAddress, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("mac", macAddress);
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }

    public static void queryNearbyAreas(double lat, double lng, int start, int rows,
                                        Callback<JsonResponse> callback) {
        // cityid and areaid are always sent as 0, so only the coordinates and the start and rows
        // paging values vary between calls.
        JsonResponse request = new JsonResponse();
        request.put("cityid", 0); // 城市ID
        request.put("areaid", 0); // 区域ID
        request.put("lng", lng);
        request.put("lat", lat);
        request.put("start", start);
        request.put("rows", rows);   // 每页多少条
        com.garrorix.wifi86.network.api.ApiClient.postCommand("", request, callback);
    }
}
