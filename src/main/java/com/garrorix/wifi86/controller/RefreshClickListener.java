/*
 * Click listener for the refresh button in the list header. Each click makes the owning
 * MainFragment reload the list from page 0 and show a toast on success.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    private final MainFragment owner;

    private RefreshClickListener(MainFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(MainFragment owner) {
        return new RefreshClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.refreshFromTop(v);
    }

}
