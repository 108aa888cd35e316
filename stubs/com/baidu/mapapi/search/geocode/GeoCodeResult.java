/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (not served by any registry).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    LatLng location;
    int precise;

    public LatLng getLocation() { return location; }
    public int getPrecise() { return precise; }
}
