/*
 * Marker-click listener that passes each tapped marker to MapFragment.onMarkerSelected and returns
 * its result, always false, to the map unchanged.
 */
package com.garrorix.wifi86.jedi.controller;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final MapFragment mapFragment;

    private MarkerClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static BaiduMap.OnMarkerClickListener create(MapFragment mapFragment) {
        return new MarkerClickListener(mapFragment);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return mapFragment.onMarkerSelected(marker);
    }
}
