/*
 * Click listener for MapFragment's locate button. Each click passes the view to onLocateClicked,
 * which starts a new location request whose fix moves the camera.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class LocateClickListener implements View.OnClickListener {
    private final MapFragment mapFragment;

    private LocateClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public static View.OnClickListener create(MapFragment mapFragment) {
        return new LocateClickListener(mapFragment);
    }

    @Override
    public void onClick(View view) {
        mapFragment.onLocateClicked(view);
    }
}
