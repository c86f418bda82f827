package com.garrorix.wifi86.yoda.data;

import app.json.JsonResponse;

import com.garrorix.wifi86.network.api.ApiClient;

import org.brivefen.util.Callback;

/**
 * The site and program calls, sent to the app's server as commands; each callback gets the reply,
 * whose code is 1 on success.
 */
public class UserApi {

    /**
     * Reply: code and list of sites (siteId, name, url, icon, source, recommended).
     */
    public static void fetchDefaultSites(Callback<JsonResponse> callback) {
        // This command takes no parameters, so the request body is empty.
        ApiClient.postCommand("DefaultSites", new JsonResponse(), callback);
    }

    /**
     * cursor: 0 for the first page, else the resId of the last program read. Reply: code and list
     * of at most size programs (resId, title, logo, publishTime, url).
     */
    public static void fetchRecommendations(int cursor, int size, Callback<JsonResponse> callback) {
        // Paging goes by cursor, not offset: pass the resId of the last ProgramItem read.
        ApiClient.postCommand("Recommendations", new JsonResponse().put("cursor", cursor).put("size", size), callback);
    }

    /**
     * Reply: code and list of the sites the user can subscribe to (as fetchDefaultSites).
     */
    public static void listSubscriptions(long userId, Callback<JsonResponse> callback) {
        ApiClient.postCommand("Subscriptions", new JsonResponse().put("userId", userId), callback);
    }

    /**
     * Reports the sites the user added (SiteListLoader.getRequestData); the reply is not read.
     */
    public static void reportAddedSites(JsonResponse request, Callback<JsonResponse> callback) {
        // Sent as the History command, with the body as getRequestData builds it.
        ApiClient.postCommand("History", request, callback);
    }

    /**
     * The reply is not read.
     */
    public static void removeSubscription(long userId, int siteId, Callback<JsonResponse> callback) {
        // The grid and database are changed before this is sent, so the reply does not affect
        // them.
        ApiClient.postCommand("RemoveSubscription", new JsonResponse().put("userId", userId).put("siteId", siteId), callback);
    }
}
