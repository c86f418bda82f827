package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay description (not served): what BaiduMap.addOverlay
 * takes; MarkerOptions is the only kind the app adds.
 */
public abstract class OverlayOptions {
}
