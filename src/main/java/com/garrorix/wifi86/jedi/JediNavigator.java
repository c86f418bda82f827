/*
 * Static shortcuts that start screens: the about, service and help screens go through
 * AppSession.startActivity, while dialing and web links use implicit Android intents.
 */
package com.garrorix.wifi86.jedi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garrorix.wifi86.jedi.controller.AboutActivity;
import com.garrorix.wifi86.jedi.controller.HelpActivity;
import com.garrorix.wifi86.jedi.controller.ServiceActivity;

import org.brivefen.net.AppSession;

public class JediNavigator {

    /**
     * 进入关于页面
     */
    public static void openAbout(Activity activity) {
        AppSession.startActivity(activity, AboutActivity.class);
    }

    /**
     * 进入客服页面
     */
    public static void openService(Activity activity) {
        AppSession.startActivity(activity, ServiceActivity.class);
    }

    /**
     * 进入帮助页面
     */
    public static void openHelp(Activity activity) {
        AppSession.startActivity(activity, HelpActivity.class);
    }

    /**
     * 拨打电话
     */
    public static void dial(Activity activity, String tel) {
        // The string is parsed as given with no scheme added, so callers pass a full dial URI; if
        // no app handles the intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(tel)));
    }

    /**
     * 用浏览器打开链接
     */
    public static void openUrl(Activity activity, String url) {
        // The URL is parsed unchanged and offered to any app that handles ACTION_VIEW.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
