/*
 * Sends each click to ActivityCoinRecord.selectSecondPage along with the clicked view; because the
 * constructor is private, instances come only from the create factory.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class CoinRecordSecondClickListener implements View.OnClickListener {
    private final ActivityCoinRecord activity;

    private CoinRecordSecondClickListener(ActivityCoinRecord activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityCoinRecord instance) {
        return new CoinRecordSecondClickListener(instance);
    }

    @Override
    public void onClick(View view) {
        activity.selectSecondPage(view);
    }
}
