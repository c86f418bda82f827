package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (not served): the page calls are accepted and nothing is
 * reported.
 */
public class MobclickAgent {
    /**
     * Records nothing here, unlike Umeng.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
