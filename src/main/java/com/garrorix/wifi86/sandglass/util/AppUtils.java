/*
 * Static helpers for other apps: checking whether a package is installed, launching it by package
 * name, and opening an APK in the system installer.
 */
package com.garrorix.wifi86.sandglass.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.brivefen.net.AppSession;

public class AppUtils {

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which leaves result
     * false.
     */
    public static boolean isInstalled(Context context, String appPackage) {
        boolean result = false;
        try {
            context.getPackageManager().getPackageInfo(appPackage, 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    public static void launchApp(Context context, String appPackage) {
        // This is null when the package has no launcher activity, and then nothing opens.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackage);
        if (launchIntent != null)
            context.startActivity(launchIntent);
    }

    /**
     * Starts from AppSession's top activity; FLAG_ACTIVITY_NEW_TASK puts the installer in its own
     * task.
     */
    public static void installApk(Uri uriApk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type makes the system route this uri to the package installer.
        intent.setDataAndType(uriApk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSession.getTopActivity().startActivity(intent);
    }

}
