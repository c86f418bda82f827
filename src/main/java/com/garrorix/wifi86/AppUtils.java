/*
 * Static helpers that read this app's package info through App's context, keep a persisted random
 * device id, and check a URL's scheme prefix.
 */
package com.garrorix.wifi86;

import android.content.pm.PackageInfo;

import com.garrorix.wifi86.dao.H5Config;

import java.util.UUID;

public class AppUtils {
    public static String getVersionName() {
        // Any failure, including App not yet being initialised, leaves the default "" (or 0 below)
        // instead of throwing.
        String version = "";
        try {
            PackageInfo info = getPackageInfo();
            version = info.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    public static int getVersionCode() {
        int code = 0;
        try {
            PackageInfo info = getPackageInfo();
            code = info.versionCode;
        } catch (Exception e) {
        }
        return code;
    }

    public static String getUdid() {
        // The first call stores a random UUID under "sys_udid"; later calls return that stored
        // value.
        String udid = H5Config.getConfig("sys_udid", "");
        if (udid.length() == 0) {
            udid = UUID.randomUUID().toString();
            H5Config.setConfig("sys_udid", udid);
        }
        return udid;
    }

    public static boolean isUrl(String url) {
        return (url.startsWith("http") || url.startsWith("ftp") || url.startsWith("file"));
    }

    static PackageInfo getPackageInfo() throws Exception {
        return App.getAppContext().getPackageManager()
                .getPackageInfo(App.getAppContext().getPackageName(), 0);
    }
}
