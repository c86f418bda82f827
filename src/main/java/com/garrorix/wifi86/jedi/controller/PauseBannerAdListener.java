/*
 * Banner ad listener for ActivityPause that only writes log lines: the error code when no ad is
 * served, and a note when an ad arrives.
 */
package com.garrorix.wifi86.jedi.controller;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class PauseBannerAdListener extends AbstractBannerADListener {
    final ActivityPause activity;

    PauseBannerAdListener(ActivityPause activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAD(int i) {
        Log.i("aaaaa", "BannerNoAD，eCode=" + i);
    }

    @Override
    public void onADReceiv() {
        Log.i("aaaaa", "ONBannerReceive");
    }
}
