/*
 * Drives portal polling from the app's foreground and background events. On foreground it asks for
 * the login status and, when the response carries the device MAC, starts PollingTask with it every
 * 300 units. When the app really goes to the background it stops polling and clears authorized, so
 * the next foreground queries again.
 */
package com.garrorix.wifi86.dao;

import android.text.TextUtils;

import com.garrorix.wifi86.App;
import com.garrorix.wifi86.jedi.account.api.ResultCode;
import com.garrorix.wifi86.jedi.wifi.PollingTask;

import app.json.JsonResponse;
import org.app.callback.Refreshable;
import org.brivefen.net.AppSession;

public class PortalAutoLogin implements Refreshable {
    private boolean authorized;

    private long authTime;
    private String userMac;

    @Override
    public void onForeground(boolean justLogined) {
        // Queries again after a fresh login, after a real background, or while no MAC is known
        // yet.
        if (justLogined || !authorized || TextUtils.isEmpty(userMac)) {
            authorized = true;
            authTime = AppSession.getInstance().getTime();

            ResultCode.getStatus(this::onStatusResult);
        }
    }

    final void onStatusResult(Integer code, JsonResponse data) {
        // Only these two codes are read for usermac. Any other code leaves userMac as it was.
        if (code.intValue() == ResultCode.LOGIN_YES
                || code.intValue() == ResultCode.LOGIN_NO) {
            userMac = data.get("usermac").getString();
            if (authTime > 0L && !TextUtils.isEmpty(userMac)) {
                PollingTask.start(userMac, 300);
            }
        }
    }

    @Override
    public void onBackground() {
        // Skipped while the app still counts as foreground, so polling keeps running.
        if (!App.getInstance().isAppForeground()) {
            authorized = false;

            PollingTask.stop();
        }
    }
}
