/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeOption (not served by any registry).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    int pageSize = 10;

    /**
     * newVersion, radius and pageNum are ignored here; Baidu's option keeps them.
     */
    public ReverseGeoCodeOption newVersion(int version) { return this; }
    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }
    public ReverseGeoCodeOption radius(int radius) { return this; }
    public ReverseGeoCodeOption pageNum(int pageNum) { return this; }
    public ReverseGeoCodeOption pageSize(int pageSize) { this.pageSize = pageSize; return this; }
}
