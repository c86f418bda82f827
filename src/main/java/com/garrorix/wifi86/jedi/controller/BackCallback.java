/*
 * Action that sends a MapFragment back through its activity's back handling. MapFragment installs
 * it as the activity's right-hand button in onResume.
 */
package com.garrorix.wifi86.jedi.controller;

final class BackCallback implements org.brivefen.util.Action {
    private final MapFragment mapFragment;

    private BackCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static org.brivefen.util.Action create(MapFragment mapFragment) {
        return new BackCallback(mapFragment);
    }

    @Override
    public void run() {
        mapFragment.goBack();
    }
}
