/*
 * Holds the signed-in account in static fields mirrored in KeyValueStore, so every Passport
 * instance shares one state. Getters treat zero or empty as not loaded and then read the stored
 * value, while setters write memory and store together. setAccount fills the user id and phone
 * from a server response, and logout sends server and router requests before resetting every field
 * and stored key.
 */
package com.garrorix.wifi86.jedi.account;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import app.json.JsonResponse;

import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.garrorix.wifi86.jedi.account.api.ResultCode;
import com.garrorix.wifi86.jedi.controller.LoginActivity;

import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;
import org.brivefen.net.KeyValueStore;

public class Passport implements UserInfo {

    /**
     * Zero means not yet loaded or logged out; getUserId and isLoggedIn reload it from the store
     * while it is zero.
     */
    public static long userId = 0L;
    public static String mobile = "";

    public static String macAddress = "";

    public static int deviceId = 0;
    public static boolean el2Enabled = true;

    @Override
    public boolean isEl2Enabled() {
        // Re-reads the store only while the cached flag is true, so once it turns false it stays
        // false until setEl2Enabled or logout changes it.
        if (el2Enabled) {
            el2Enabled = KeyValueStore.getBoolean("passport_el2", true);
        }
        return el2Enabled;
    }

    @Override
    public void setEl2Enabled(boolean el2Enabled) {
        Passport.el2Enabled = el2Enabled;
        KeyValueStore.putBoolean("passport_el2", el2Enabled);
    }

    @Override
    public long getUserId() {
        if (userId == 0L) {
            userId = KeyValueStore.getLong("passport_userID");
        }
        return userId;
    }

    @Override
    public String getMacAddress() {
        if ("".equals(macAddress)) {
            macAddress = KeyValueStore.getString("passport_macAddress");
        }
        return macAddress;
    }

    @Override
    public void setMacAddress(@NonNull String macAddress) {
        Passport.macAddress = macAddress;
        KeyValueStore.putString("passport_macAddress", macAddress);
    }

    @Override
    public int getDeviceId() {
        // A stored device id of 0 is fetched again on every call, because 0 also marks the field
        // as not loaded.
        if (deviceId == 0) {
            deviceId = KeyValueStore.getInt("passport_deviceID", 0);
        }
        return deviceId;
    }

    @Override
    public void setDeviceId(int deviceId) {
        Passport.deviceId = deviceId;
        KeyValueStore.putInt("passport_deviceID", deviceId);
    }

    @Override
    public String getNickname() {
        return KeyValueStore.getString("passport_nickname");
    }

    @Override
    public String getMobile() {
        if ("".equals(mobile)) {
            mobile = KeyValueStore.getString("passport_mobile");
        }
        return mobile;
    }

    @Override
    public String getPhone() { return getMobile(); }

    @Override
    public void login(Activity activity) {
        AppSession.startActivityForResult(activity, LoginActivity.class, 0);
    }

    @Override
    public void logout() {
        // These requests run before the fields are cleared, so they still carry the current device
        // id and MAC address.
        ApiClient.queryDevice(getDeviceId(), LoginCallback.getInstance());
        ApiClient.queryByMac(getMacAddress(), LogoutCallback.getInstance());
        ResultCode.logout(null);

        userId = 0L;
        mobile = "";
        macAddress = "";
        deviceId = 0;
        el2Enabled = true;

        // Stored keys are reset as well as fields; otherwise the lazy getters would reload the old
        // account on the next access.
        KeyValueStore.putLong("passport_userID", 0L);
        KeyValueStore.putString("passport_nickname", "");
        KeyValueStore.putString("passport_mobile", "");
        KeyValueStore.putString("passport_macAddress", "");
        KeyValueStore.putInt("passport_deviceID", 0);
        KeyValueStore.putBoolean("passport_el2", true);
    }

    static void onLoginResponse(JsonResponse resp) {
    }

    static void onLogoutResponse(JsonResponse resp) {
    }

    @Override
    public void setAccount(JsonResponse resp) {
        // Only UserID and Phone are taken from the response; device, MAC and nickname keep their
        // values. Example: UserID 42 is stored, and isLoggedIn then returns true.
        userId = resp.get("UserID").asLong();
        mobile = resp.get("Phone").asString();
        Log.i("aaaaa", String.valueOf(userId));

        KeyValueStore.putLong("passport_userID", userId);
        KeyValueStore.putString("passport_mobile", mobile);
    }

    @Override
    public boolean isLoggedIn() {

        if (userId == 0L) {
            userId = KeyValueStore.getLong("passport_userID");
        }

        return userId != 0L;
    }
}
