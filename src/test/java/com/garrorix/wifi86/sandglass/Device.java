package com.garrorix.wifi86.sandglass;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import standin.Host;

/** What the device does in a coin job: DownloadManager's downloads, and installing an app. */
public final class Device {
    private Device() {
    }

    public static DownloadManager downloads(Host host) {
        return (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Takes download id 0: Robolectric numbers downloads from 0, a device from 1 (0 is "none" to the app). */
    public static void skipIdZero(Host host) {
        // This request only takes id 0, so the job's own download gets a non-zero id.
        downloads(host).enqueue(new DownloadManager.Request(Uri.parse("http://portal.example/download/other.apk")));
    }

    /** The download is running, with this many of its 1000 bytes. */
    public static void running(Host host, DownloadManager.Request request, int bytes) {
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        shadow.setStatus(DownloadManager.STATUS_RUNNING);
        // The total is fixed at 1000, so bytes is a share of it: 250 is a quarter.
        shadow.setTotalSize(1000);
        shadow.setBytesSoFar(bytes);
        changed(host);
    }

    /** The download has failed. */
    public static void failed(Host host, DownloadManager.Request request) {
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        changed(host);
    }

    /** The download has written its file and succeeded. */
    public static void succeeded(Host host, DownloadManager.Request request) throws Exception {
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        // The file is written at the request's destination before success is reported, so whatever
        // reads it afterwards finds it there.
        File file = new File(shadow.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1000]);
        }
        shadow.setTotalSize(1000);
        shadow.setBytesSoFar(1000);
        // Sizes and status are all set before observers are told.
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        changed(host);
    }

    /** DownloadManager tells the observers of its downloads that they changed. */
    private static void changed(Host host) {
        // Observers watch this downloads URI; settle then runs their callbacks.
        host.app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        host.settle();
    }

    /** The installer has installed the package, with a launcher activity. */
    public static void install(Host host, String pkg) {
        ShadowPackageManager packages = shadowOf(host.app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        packages.installPackage(info);
        // A launcher activity is added so the package resolves for MAIN/LAUNCHER lookups.
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }
}
