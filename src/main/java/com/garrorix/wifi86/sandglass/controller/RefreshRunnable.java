package com.garrorix.wifi86.sandglass.controller;

final class RefreshRunnable implements Runnable {
    private final GameListFragment host;

    private RefreshRunnable(GameListFragment host) {
        this.host = host;
    }

    public static Runnable create(GameListFragment instance) {
        return new RefreshRunnable(instance);
    }

    private static Runnable createInstance(GameListFragment host) {
        return new RefreshRunnable(host);
    }

    @Override
    public void run() {
        host.notifyAdapterChanged();
    }
}
