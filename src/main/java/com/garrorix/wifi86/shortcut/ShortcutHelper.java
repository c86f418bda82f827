/*
 * Asks the launcher, through the legacy install-shortcut broadcast, to add a home-screen icon
 * named name. The icon reopens WebActivity with cmd 1 and the given url.
 */
package com.garrorix.wifi86.shortcut;

import android.app.Activity;
import android.content.Intent;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.WebActivity;

/**
 *
 * Web App add to Homepage
 */
public class ShortcutHelper {

    public static void createShortcut(Activity act, String name, String url) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // Requests that the launcher not create a second shortcut for the same entry; the launcher
        // decides whether to honour it.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra("android.intent.extra.shortcut.NAME", name);
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(act, R.mipmap.ic_launcher);
        shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(act, WebActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("cmd", 1);
        intent.putExtra("url", url);

        shortcut.putExtra("android.intent.extra.shortcut.INTENT", intent);

        act.sendBroadcast(shortcut);
    }
}
