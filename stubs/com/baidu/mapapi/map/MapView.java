package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map view (not served): a plain FrameLayout that draws no map.
 * Each marker added to its BaiduMap is a child view showing the marker's icon, placed by its
 * position around the map's centre at the map's zoom (256 << zoom dp for 360 degrees), and a click
 * on that view goes to the map's marker click listener.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These are empty in this stub, unlike the SDK's map view, which resumes, pauses and releases
     * its map here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeMarkers();
    }

    /** Puts each marker's view with the bottom centre of its icon at the marker's position. */
    void placeMarkers() {
        LatLng center = map.center;
        if (center == null) {
            return;
        }
        double dpPerDegree = 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Marker) {
                LatLng position = ((Marker) child.getTag()).getPosition();
                double dx = (position.longitude - center.longitude) * dpPerDegree;
                double dy = (position.latitude - center.latitude) * dpPerDegree
                        / Math.cos(Math.toRadians(center.latitude));
                child.setTranslationX((float) (getWidth() / 2 + dx - child.getMeasuredWidth() / 2));
                child.setTranslationY((float) (getHeight() / 2 - dy - child.getMeasuredHeight()));
            }
        }
    }
}
