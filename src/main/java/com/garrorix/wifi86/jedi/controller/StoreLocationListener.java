/*
 * Location listener that forwards every fix unfiltered to StoreListFragment.onLocationReceived.
 * Unlike MapFragment's own listener, it checks neither null nor a zero latitude.
 */
package com.garrorix.wifi86.jedi.controller;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class StoreLocationListener implements BDLocationListener {
    private final StoreListFragment storeListFragment;

    private StoreLocationListener(StoreListFragment storeListFragment) {
        this.storeListFragment = storeListFragment;
    }

    public static BDLocationListener create(StoreListFragment storeListFragment) {
        return new StoreLocationListener(storeListFragment);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        storeListFragment.onLocationReceived(location);
    }
}
