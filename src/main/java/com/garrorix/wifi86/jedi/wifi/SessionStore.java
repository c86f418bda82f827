/*
 * Keeps login and device data in static fields backed by a private "session" preferences file.
 * init must run first, because every read and write goes through prefs, which stays null until
 * then. save and load move userId and phone between the fields and the file, and userId passes
 * through StringCodec on the way. The prompt counter and device id live in the same file, so clear
 * wipes them as well.
 */
package com.garrorix.wifi86.jedi.wifi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garrorix.wifi86.jedi.crypto.codec.StringCodec;

import app.json.JsonResponse;
import org.brivefen.net.AppSession;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class SessionStore {

    public static long userId;
    public static int retries;
    public static long lastTime;
    public static boolean flagOne;
    public static boolean flagTwo;
    public static boolean flagThree;
    private static SharedPreferences prefs;
    public static String phone = "";
    static String deviceUdid;


    public static void init(Application application) {
        prefs = application.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static boolean shouldPrompt(String newVersion) {
        // Counts calls (capped at 3) and remembers the given version
        int times = prefs.getInt("times", 0);
        String lastVersion = prefs.getString("version", "0.0.0");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("times", times + 1 >= 3 ? 3 : times + 1);
        editor.putString("version", newVersion);
        editor.apply();

        // Returns true while fewer than three earlier calls were counted or the version differs
        // from the stored one. With the same version, calls one to three see times 0, 1 and 2 and
        // return true; the fourth sees times 3 and returns false. A new version returns true once
        // but does not reset the count.
        return !lastVersion.equals(newVersion) || times < 3;
    }

    /**
     * Restores the first-run state, so the next shouldPrompt call returns true.
     */
    public static void resetVersionRecord() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("times", 0);
        editor.putString("version", "0.0.0");
        editor.apply();
    }

    public static void putString(String k, String v) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(k, v);
        editor.apply();
    }

    public static String getString(String s) {
        return prefs.getString(s, null);
    }

    public static void save() throws Exception {
        SharedPreferences.Editor editor = prefs.edit();
        // userId is stored as encoded text, and load must decode it with the same flag.
        editor.putString("userID", StringCodec.encode(String.valueOf(userId), true));
        editor.putString("phone", phone);

        editor.apply();
    }

    public static void load() throws Exception {
        userId = Long.parseLong(StringCodec.decode(prefs.getString("userID", "0"), true));
        // lastTime comes from the "time" string, which defaults to "0". A non-numeric stored value
        // makes parseLong throw, and the exception reaches the caller.
        lastTime = Long.parseLong(prefs.getString("time", "0"));
        phone = prefs.getString("phone", "");
    }

    public static void saveFromResponse(JsonResponse jsonResponse) {
        userId = jsonResponse.get("UserID").asLong();
        phone = jsonResponse.get("Phone").asString();
        try {
            // A failed save is only logged, so the fields keep the new values even if they were
            // not persisted.
            save();
        } catch (Exception e) {
            Log.e("wifi86", "save exception");
        }
    }

    public static void clear() {
        userId = 0;
        phone = "";

        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the file, including DEVICE_UDID and the prompt record. The cached
        // deviceUdid field is left unchanged.
        editor.clear();
        editor.apply();
    }

    /**
     * The id is resolved in order from the in-memory field, then the stored DEVICE_UDID, then a
     * freshly derived value.
     */
    public static String getDeviceUdid() {
        if (deviceUdid != null) {
            return deviceUdid;
        } else {
            String udid = getString("DEVICE_UDID");
            if (udid != null) {
                deviceUdid = udid;
                return udid;
            } else {
                String androidId = Settings.Secure.getString(AppSession.getContext().getContentResolver(), "android_id");

                try {
                    // Name-based UUIDs are deterministic, so the same Android id always gives the
                    // same 32 hex digits once hyphens are removed. The one listed id value instead
                    // falls through to the telephony device id, and then to a random UUID.
                    if (!"9774d56d682e549c".equals(androidId)) {
                        udid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString().replace("-", "");
                    } else {
                        TelephonyManager tm = (TelephonyManager) AppSession.getContext().getSystemService("phone");
                        String deviceId = tm.getDeviceId();
                        if (deviceId != null) {
                            udid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString().replace("-", "");
                        } else {
                            udid = UUID.randomUUID().toString().replace("-", "");
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }

                // Storing the id lets later processes reuse it, even when it was random.
                deviceUdid = udid;
                putString("DEVICE_UDID", udid);
                return deviceUdid;
            }
        }
    }

    public static String getOsVersion() {
        // For example, release "9" gives "Android9", with no space.
        return "Android" + Build.VERSION.RELEASE;
    }
}
