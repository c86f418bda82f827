/*
 * Sends a click on the drawer button to GameListFragment.onBackClick, which makes the hosting
 * activity handle a back press.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.view.View;

final class DrawerClickListener implements View.OnClickListener {
    private final GameListFragment host;

    private DrawerClickListener(GameListFragment host) {
        this.host = host;
    }

    public static View.OnClickListener create(GameListFragment instance) {
        return new DrawerClickListener(instance);
    }

    @Override
    public void onClick(View view) {
        host.onBackClick(view);
    }
}
