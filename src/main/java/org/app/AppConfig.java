/*
 * Holds the app's fixed switches and server addresses, and works out three per-install values on
 * first use: the version name and version code from the package manager, and a device id kept in
 * the key-value store under DEVICE_UDID. Each getter reads AppSession.getContext(), so the session
 * must hold a context before the first call. After a successful lookup each value is cached in a
 * static field.
 */
package org.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.brivefen.net.AppSession;
import org.brivefen.net.KeyValueStore;

public class AppConfig {
    public static final boolean debug = false;

    public static final boolean testMode = false;

    public static final String apiUrl = "http://portal.api.service.example";

    public static final String webUrl = "http://www.service.example/app.aspx";

    /**
     * 测试服务器
     */
    public static final String testApiUrl = "http://testportal.api.service.example";

    /**
     * 测试网页地址
     */
    public static final String testWebUrl = "http://testwww.service.example/app.aspx";


    /**
     * If the package lookup throws, this returns "" and leaves versionName null, so the next call
     * tries the lookup again.
     */
    public static String getVersionName() {
        String version = "";
        try {
            if (versionName == null) {
                PackageInfo info = AppSession.getContext().getPackageManager()
                        .getPackageInfo(AppSession.getContext().getPackageName(), 0);
                versionName = info.versionName;
            }
            version = versionName;
        } catch (Exception ignored) {
        }
        return version;
    }

    /**
     * A cached code of 0 counts as not yet read. A failed lookup therefore returns 0 and is
     * retried on the next call, and an app whose real code is 0 is looked up on every call.
     */
    public static int getVersionCode() {
        try {
            if (versionCode == 0) {
                PackageInfo info = AppSession.getContext().getPackageManager()
                        .getPackageInfo(AppSession.getContext().getPackageName(), 0);
                versionCode = info.versionCode;
            }
        } catch (Exception ignored) {
        }
        return versionCode;
    }


    private static String versionName;
    private static int versionCode = 0;

    /**
     * Cache for getUdid, holding the dashed UUID form; null until the first call fills it.
     */
    static String udid = null;

    /**
     * Lookup order is the memory cache, then the stored value, then a name-based UUID of
     * ANDROID_ID, then one of the telephony device id, then a random UUID. Only a newly computed
     * value is written to the store, so the id stays the same across restarts for as long as the
     * store keeps it. Dashes are removed on every return, so a 36-character UUID comes back as 32
     * hex characters.
     */
    public static String getUdid() {
        if (udid == null) {
            String saved = KeyValueStore.getString("DEVICE_UDID");
            if (saved != null)
                udid = saved;
            else {
                Context context = AppSession.getContext();
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                try {
                    // this ANDROID_ID is shared by many devices, so fall back to the device id
                    if (!"9774d56d682e549c".equals(androidId)) {
                        byte[] androidID = androidId.getBytes("utf8");
                        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID gives the
                        // same udid each time it is recomputed.
                        udid = UUID.nameUUIDFromBytes(androidID).toString();
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        String deviceId = telephonyManager.getDeviceId();
                        // With no device id either, a random UUID is used, and it lasts beyond
                        // this process only through the store write below.
                        if (deviceId != null) {
                            byte[] deviceID = deviceId.getBytes("utf8");
                            udid = UUID.nameUUIDFromBytes(deviceID).toString();
                        } else
                            udid = UUID.randomUUID().toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    // Rethrows the checked exception from getBytes as unchecked, so getUdid
                    // declares none.
                    throw new RuntimeException(e);
                }
                KeyValueStore.putString("DEVICE_UDID", udid);
            }
        }
        return udid.replace("-", "");
    }
}
