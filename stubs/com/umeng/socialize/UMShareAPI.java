package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK's API: no platform app answers, so onActivityResult has
 * nothing to hand on.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Ignored here, unlike Umeng's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
