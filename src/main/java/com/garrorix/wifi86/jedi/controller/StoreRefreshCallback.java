package com.garrorix.wifi86.jedi.controller;

/**
 * Right-button action on the store list. It selects the first store and shows the map.
 */
final class StoreRefreshCallback implements org.brivefen.net.callback.Action {
    private final StoreListFragment storeListFragment;

    private StoreRefreshCallback(StoreListFragment storeListFragment) {
        this.storeListFragment = storeListFragment;
    }

    public static org.brivefen.net.callback.Action create(StoreListFragment storeListFragment) {
        return new StoreRefreshCallback(storeListFragment);
    }

    @Override
    public void invoke() {
        storeListFragment.refreshStores();
    }
}
