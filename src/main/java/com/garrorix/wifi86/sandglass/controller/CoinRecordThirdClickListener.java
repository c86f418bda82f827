/*
 * Sends each click to ActivityCoinRecord.onBackClick along with the clicked view; because the
 * constructor is private, instances come only from the create factory.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class CoinRecordThirdClickListener implements View.OnClickListener {
    private final ActivityCoinRecord activity;

    private CoinRecordThirdClickListener(ActivityCoinRecord activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityCoinRecord instance) {
        return new CoinRecordThirdClickListener(instance);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
