/*
 * One-argument callback that casts each value to LatLng and animates the MapFragment camera there.
 * onLocateClicked uses it so the locate button recenters the map.
 */
package com.garrorix.wifi86.jedi.controller;

import com.baidu.mapapi.model.LatLng;

final class MoveCameraCallback implements org.brivefen.util.Callback {
    private final MapFragment mapFragment;

    private MoveCameraCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static org.brivefen.util.Callback create(MapFragment mapFragment) {
        return new MoveCameraCallback(mapFragment);
    }

    @Override
    public void accept(Object position) {
        mapFragment.moveCamera((LatLng) position);
    }
}
