package com.qq.e.ads.interstitial;

import android.app.Activity;

/**
 * Stand-in for the GDT ad SDK's interstitial ad (not served): there is no ad, so loadAD tells the
 * listener onNoAD and show has nothing to show.
 */
public class InterstitialAD {
    /** The SDK's error code for "no ad". */
    public static final int NO_AD = 501;

    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Never loads an ad, unlike GDT.
     */
    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(NO_AD);
        }
    }

    public void show() {
    }
}
