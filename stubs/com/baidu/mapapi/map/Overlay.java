package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay (not served): what BaiduMap.addOverlay returns; Marker
 * is the only kind the app adds.
 */
public abstract class Overlay {
}
