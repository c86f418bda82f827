package com.garrorix.wifi86.jedi.controller;

/**
 * Right-button action on the map screen. It goes back to the previous screen.
 */
final class BackCallback implements org.brivefen.net.callback.Action {
    private final MapFragment mapFragment;

    private BackCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static org.brivefen.net.callback.Action create(MapFragment mapFragment) {
        return new BackCallback(mapFragment);
    }

    @Override
    public void invoke() {
        mapFragment.goBack();
    }
}
