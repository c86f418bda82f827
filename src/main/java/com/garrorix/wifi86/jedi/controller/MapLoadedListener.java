/*
 * Map-loaded callback that runs MapFragment.showStores. Markers are built only once the map can
 * accept overlays.
 */
package com.garrorix.wifi86.jedi.controller;

import com.baidu.mapapi.map.BaiduMap;

final class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    private final MapFragment mapFragment;

    private MapLoadedListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static BaiduMap.OnMapLoadedCallback create(MapFragment mapFragment) {
        return new MapLoadedListener(mapFragment);
    }

    @Override
    public void onMapLoaded() {
        mapFragment.showStores();
    }
}
