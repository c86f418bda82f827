/*
 * Turns view clicks into calls on ActivityCoinChange: each click goes unchanged to onLayoutClick
 * with the clicked view, and because the constructor is private, instances come only from create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class CoinChangeClickListener implements View.OnClickListener {
    private final ActivityCoinChange activity;

    private CoinChangeClickListener(ActivityCoinChange activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityCoinChange instance) {
        return new CoinChangeClickListener(instance);
    }

    @Override
    public void onClick(View view) {
        activity.onLayoutClick(view);
    }
}
