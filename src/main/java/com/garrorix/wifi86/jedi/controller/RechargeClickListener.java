/*
 * Click listener for the list's pay button. Each click calls StoreListFragment.onRechargeClicked,
 * which starts ActivityRecharge.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class RechargeClickListener implements View.OnClickListener {
    private final StoreListFragment storeListFragment;

    private RechargeClickListener(StoreListFragment storeListFragment) {
        this.storeListFragment = storeListFragment;
    }

    public static View.OnClickListener create(StoreListFragment storeListFragment) {
        return new RechargeClickListener(storeListFragment);
    }

    @Override
    public void onClick(View view) {
        storeListFragment.onRechargeClicked(view);
    }
}
