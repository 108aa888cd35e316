/*
 * Stand-in for the Baidu map SDK's MarkerOptions (not served by any registry).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1f;
    boolean perspective, draggable, flat;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions perspective(boolean perspective) { this.perspective = perspective; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }

    @Override
    Overlay getOverlay() {
        if (position == null) throw new IllegalArgumentException("when you add marker, you must set the position");
        // Only position and icon reach the overlay; the anchor and the flags are dropped.
        return new Overlay(position, icon);
    }
}
