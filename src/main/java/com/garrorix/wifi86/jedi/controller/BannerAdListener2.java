package com.garrorix.wifi86.jedi.controller;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class BannerAdListener2 extends AbstractBannerADListener {
    final ActivityCode activity;

    BannerAdListener2(ActivityCode activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAD(int errorCode) {
        // Logs the error code only; no retry or fallback is made here.
        Log.i("aaaaa", "BannerNoAD，eCode=" + errorCode);
    }

    @Override
    public void onADReceiv() {
        Log.i("aaaaa", "ONBannerReceive");
    }
}
