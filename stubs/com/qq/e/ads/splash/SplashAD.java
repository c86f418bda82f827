package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the GDT ad SDK's splash ad (not served): there is no ad to show, so the listener is
 * told onNoAD and the container stays empty.
 */
public class SplashAD {
    /** The SDK's error code for "no ad". */
    public static final int NO_AD = 501;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        // No ad fetched, unlike GDT.
        listener.onNoAD(NO_AD);
    }
}
