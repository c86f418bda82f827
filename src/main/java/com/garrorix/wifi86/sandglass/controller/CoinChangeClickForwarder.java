/*
 * Click listener bound to one ActivityCoinChange that passes every click, with the clicked view,
 * to its onDrawerClick; instances come only from create.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class CoinChangeClickForwarder implements View.OnClickListener {
    private final ActivityCoinChange owner;

    private CoinChangeClickForwarder(ActivityCoinChange value) {
        this.owner = value;
    }

    public static View.OnClickListener create(ActivityCoinChange value) {
        return new CoinChangeClickForwarder(value);
    }

    @Override
    public void onClick(View view) {
        owner.onDrawerClick(view);
    }
}
