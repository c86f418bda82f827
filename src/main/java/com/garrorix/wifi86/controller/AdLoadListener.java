/*
 * Listens for an interstitial ad load, shows the ad as soon as it arrives, and only logs the error
 * code when no ad is returned.
 */
package com.garrorix.wifi86.controller;

import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

class AdLoadListener extends AbstractInterstitialADListener {

    final WebActivity activity;

    final InterstitialAD ad;

    AdLoadListener(WebActivity activity, InterstitialAD ad) {
        this.activity = activity;
        this.ad = ad;
    }

    public void onNoAD(int i) {
        Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + i);
    }

    public void onADReceive() {
        Log.i("AD_DEMO", "onADReceive");
        // Shows the ad object given to the constructor, so this listener must be attached to that
        // same ad.
        this.ad.show();
    }
}
