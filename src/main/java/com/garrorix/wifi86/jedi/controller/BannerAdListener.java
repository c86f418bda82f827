/*
 * Banner ad listener for HomeFragment's banner that reports ad results only to the info log.
 */
package com.garrorix.wifi86.jedi.controller;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class BannerAdListener extends AbstractBannerADListener {
    final HomeFragment fragment;

    BannerAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoAD(int errorCode) {
        // Only the SDK error code is logged; there is no retry and no change to the UI here.
        Log.i("aaaaa", "BannerNoAD，eCode=" + errorCode);
    }

    @Override
    public void onADReceiv() {
        Log.i("aaaaa", "ONBannerReceive");
    }
}
