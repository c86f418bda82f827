package org.app.callback;

import android.app.Activity;

import app.json.JsonResponse;

/**
 * Current user's account, bound device and login state, read and updated through one interface.
 */
public interface UserInfo {
    void login(Activity activity);

    String getMobile();

    String getNickname();

    void setMacAddress(String macAddress);

    String getMacAddress();

    long getUserId();

    int getDeviceId();

    void setDeviceId(int deviceId);

    boolean isEl2Enabled();

    void setEl2Enabled(boolean el2Enabled);

    String getPhone();

    boolean isLoggedIn();

    void logout();

    void setAccount(JsonResponse account);
}
