package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's gesture settings (not served): the map stand-in has no gestures,
 * so the settings are accepted and change nothing.
 */
public class UiSettings {
    /**
     * Ignored here; Baidu applies it.
     */
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
