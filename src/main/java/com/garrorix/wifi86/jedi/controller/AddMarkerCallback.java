/*
 * Adapts a MapFragment to the one-argument callback type. MapFragment.initData hands it to
 * startLocating, so the first location fix is drawn as the user's own marker.
 */
package com.garrorix.wifi86.jedi.controller;

import com.baidu.mapapi.model.LatLng;

final class AddMarkerCallback implements org.brivefen.util.Callback {
    private final MapFragment mapFragment;

    private AddMarkerCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static org.brivefen.util.Callback create(MapFragment mapFragment) {
        return new AddMarkerCallback(mapFragment);
    }

    @Override
    public void accept(Object location) {
        // The value is cast without a check, so anything other than a LatLng throws
        // ClassCastException here.
        mapFragment.addMarker((LatLng) location);
    }
}
