/*
 * A Runnable posted by GameListFragment.refreshOnUi; when it runs on the UI thread it calls
 * notifyAdapterChanged so the game list redraws.
 */
package com.garrorix.wifi86.sandglass.controller;

final class RefreshRunnable implements Runnable {
    private final GameListFragment host;

    private RefreshRunnable(GameListFragment host) {
        this.host = host;
    }

    public static Runnable create(GameListFragment instance) {
        return new RefreshRunnable(instance);
    }

    @Override
    public void run() {
        host.notifyAdapterChanged();
    }
}
