/*
 * Item-click listener for the store list. It forwards each tap to
 * StoreListFragment.onStoreSelected, which uses only the position to select that store and switch
 * to the map.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.widget.AdapterView;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
    private final StoreListFragment storeListFragment;

    private StoreItemClickListener(StoreListFragment storeListFragment) {
        this.storeListFragment = storeListFragment;
    }

    public static AdapterView.OnItemClickListener create(StoreListFragment storeListFragment) {
        return new StoreItemClickListener(storeListFragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        storeListFragment.onStoreSelected(parent, view, position, id);
    }
}
