/*
 * Action installed as the list's right-hand button. Running it calls
 * StoreListFragment.refreshStores, which selects the first store and shows the map.
 */
package com.garrorix.wifi86.jedi.controller;

final class StoreRefreshCallback implements org.brivefen.util.Action {
    private final StoreListFragment storeListFragment;

    private StoreRefreshCallback(StoreListFragment storeListFragment) {
        this.storeListFragment = storeListFragment;
    }

    public static org.brivefen.util.Action create(StoreListFragment storeListFragment) {
        return new StoreRefreshCallback(storeListFragment);
    }

    @Override
    public void run() {
        storeListFragment.refreshStores();
    }
}
