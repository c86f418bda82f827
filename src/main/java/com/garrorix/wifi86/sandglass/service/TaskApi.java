/*
 * Builds a request object for each server call and hands it to one of two senders. The network
 * package's postCommand receives the JsonResponse object itself, while this package's
 * ApiClient.sendCommand receives it serialized with toJson. No method returns a value; replies
 * reach the caller only through the callback passed in. Several requests also carry the device
 * udid from AppConfig and a platform value of 2.
 */
package com.garrorix.wifi86.sandglass.service;

import android.text.TextUtils;

import static com.garrorix.wifi86.network.api.ApiClient.postCommand;

import app.json.JsonResponse;

import org.brivefen.util.Callback;

public class TaskApi {



    /**
     * ftime is optional: a null or zero-length value makes TextUtils.isEmpty true, so the field is
     * left out of the request.
     */
    public static void submitExchange(int proid, int userid, String phone, int gold, String title, String ftime,
                                      final Callback<JsonResponse> callback) {
        JsonResponse j = new JsonResponse();
        j.put("proid", proid);
        j.put("userid", userid);
        j.put("phone", phone);
        j.put("gold", gold);
        j.put("title", title);
        if (!TextUtils.isEmpty(ftime)) {
            j.put("ftime", ftime);
        }
        postCommand("", j, callback);
    }

    public static void fetchPageList(final Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        //请求分页起始
        request.put("start", 1);
        //每页数量
        request.put("rows", 30);
        postCommand("", request,  callback);
    }

    /**
     * Both ids go out unchanged through postCommand, so this request travels as a JsonResponse
     * object rather than as JSON text.
     */
    public static void exchange(final int userid, int exchid, final Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userid);
        request.put("exchid", exchid);
        postCommand("", request, callback);
    }

    public static void fetchUserInfo(long userID, final Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userID);
        postCommand("", request, callback);
    }

    /**
     * Paging is left to the caller here, unlike fetchPageList, which always asks for start 1 with
     * 30 rows.
     */
    public static void fetchRecords(int userid, int type, int start, int rows,
                                    final Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userid", userid);
        request.put("type", type);
        request.put("start", start);
        request.put("rows", rows);
        postCommand("", request, callback);
    }

    /**
     * rows is fixed at ApiClient.CODE_4, so every call sends rows = 4; isNew is forwarded as
     * given.
     */
    public static void fetchTasks(long uid, int isNew, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userID", uid);
        request.put("udid", org.app.AppConfig.getUdid());
        request.put("rows", ApiClient.CODE_4);
        request.put("platform", 2);
        request.put("isNew", isNew);
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    /**
     * Identifies the task by taskID together with the user and device ids, and sends it through
     * ApiClient.sendCommand as JSON text.
     */
    public static void reportTask(int uid, int taskID, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("taskID", taskID);
        request.put("udid", org.app.AppConfig.getUdid());
        request.put("userID", uid);
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    public static void fetchTaskList(long uid, final Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userID", uid);
        request.put("udid", org.app.AppConfig.getUdid());
        request.put("", ApiClient.CODE_4);
        request.put("platform", 2);
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    public static void fetchDailyStatus(long uid, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userID", uid);
        request.put("udid", org.app.AppConfig.getUdid());
        request.put("", ApiClient.CODE_1);
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    public static void receiveTask(int userTaskId, long uid, int taskId, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("utaskID", userTaskId);
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    /**
     * amount is sent under the key reward, alongside the user, task and device ids.
     */
    public static void rewardTask(long uid, int ID, int amount, Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userID", uid);
        request.put("taskID", ID);
        request.put("reward", amount);
        request.put("udid", org.app.AppConfig.getUdid());
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    public static void fetchPromotion(long uid,
                                      Callback<JsonResponse> callback) {
        JsonResponse request = new JsonResponse();
        request.put("userID", uid);
        request.put("udid", org.app.AppConfig.getUdid());
        request.put("", 2);
        request.put("", ApiClient.CODE_4);
        request.put("platform", 2);
        ApiClient.sendCommand("", request.toJson(), callback);
    }

    /**
     * Sends the app's version name from AppConfig as the only field.
     */
    public static void fetchConfig(final Callback<JsonResponse> callback) {
        JsonResponse config = new JsonResponse();
        config.put("", org.app.AppConfig.getVersionName());
        ApiClient.sendCommand("", config.toJson(), callback);
    }
}
