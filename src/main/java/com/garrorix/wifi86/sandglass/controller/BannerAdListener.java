/*
 * Listens for banner ad loading and only writes log lines under the tag "aaaaa": onNoAD logs the
 * error code it gets, and onADReceiv logs that a banner arrived.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class BannerAdListener extends AbstractBannerADListener {
    final ActivityCoinChange activity;

    BannerAdListener(ActivityCoinChange activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAD(int eCode) {
        Log.i("aaaaa", "BannerNoAD，eCode=" + eCode);
    }

    @Override
    public void onADReceiv() {
        Log.i("aaaaa", "ONBannerReceive");
    }
}
