/*
 * Sends one tracking request carrying the current session's user id in the query and the given
 * referer header. The response reaches PingCallback and then handlePingResult, which does nothing
 * with it.
 */
package com.garrorix.wifi86.dao;

import org.brivefen.net.AppSession;
import org.brivefen.net.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class PingReporter {
    public static void sendPing(String referer) {
        Map<String, String> headers = new HashMap();
        headers.put("Referer", referer);
        HttpHelper.sendRequest(headers, "http://ping.tracker.example/trace?f=android&u=" + AppSession.getInstance().getUserId(), null, PingCallback.getInstance());
    }

    static void handlePingResult(Integer statusCode, String response) {
        // no-op
    }
}
