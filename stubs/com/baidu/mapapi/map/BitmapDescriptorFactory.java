package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's marker image factory (not served): an image from a drawable
 * resource.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
