/*
 * Stand-in for the Baidu map SDK's Overlay (not served by any registry): a marker put on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    final LatLng position;
    final BitmapDescriptor icon;

    Overlay(LatLng position, BitmapDescriptor icon) { this.position = position; this.icon = icon; }
}
