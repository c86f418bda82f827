package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's marker (not served): a position and a title, shown by MapView as
 * an image view with the marker's icon.
 */
public class Marker extends Overlay {
    final ImageView view;
    private final LatLng position;
    private final String title;

    Marker(ImageView view, LatLng position, String title) {
        this.view = view;
        this.position = position;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setImageResource(icon.resourceId);
    }
}
