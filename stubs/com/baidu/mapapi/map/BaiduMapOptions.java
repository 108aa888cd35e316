/*
 * Stand-in for the Baidu map SDK's BaiduMapOptions (not served by any registry).
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus status;
    boolean compass = true, zoomControls = true, scaleControl = true, rotateGestures = true;

    public BaiduMapOptions compassEnabled(boolean enabled) { compass = enabled; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControls = enabled; return this; }
    public BaiduMapOptions scaleControlEnabled(boolean enabled) { scaleControl = enabled; return this; }
    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; return this; }
    public BaiduMapOptions mapStatus(MapStatus status) { this.status = status; return this; }
}
