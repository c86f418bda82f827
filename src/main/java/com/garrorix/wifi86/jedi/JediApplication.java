/*
 * Keeps a static reference to the running Application so other code can reach its context and
 * shared preferences without passing a Context around. It also offers a foreground check and an
 * installed-package check. onCreate must run before getAppContext or getPreferences, since both
 * read the static instance.
 */
package com.garrorix.wifi86.jedi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.List;

public class JediApplication extends Application {

    /**
     * Set once in onCreate and null before that, so static callers that run earlier get a
     * NullPointerException.
     */
    public static JediApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static SharedPreferences getPreferences(String fileName, int mode) {
        return instance.getSharedPreferences(fileName, mode);
    }

    public boolean isInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();

        // Foreground means a process named exactly like this package with importance
        // IMPORTANCE_FOREGROUND; a null process list yields false.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检测某apk是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName){

        boolean installed = false;
        // Scans every package the PackageManager returns, with flags 0, and compares names
        // ignoring case, so 'Com.Example' matches 'com.example'.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            if (installedPackages.get(i).packageName.equalsIgnoreCase(packageName)) {
                installed = true;
                break;
            }
        }
        return installed;
    }
}
