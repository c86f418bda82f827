/*
 * Logs banner ad events for the code screen under the tag "aaaaa": when no ad is available it logs
 * the SDK's error code, and when an ad arrives it logs a fixed marker.
 */
package com.garrorix.wifi86.jedi.controller;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class CodeBannerAdListener extends AbstractBannerADListener {
    final ActivityCode activity;

    CodeBannerAdListener(ActivityCode activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAD(int errorCode) {
        Log.i("aaaaa", "BannerNoAD，eCode=" + errorCode);
    }

    @Override
    public void onADReceiv() {
        Log.i("aaaaa", "ONBannerReceive");
    }
}
