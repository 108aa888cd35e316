/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): keeps the map's
 * status, padding and overlays; nothing is drawn.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapStatus status;
    private final int[] padding = new int[4];

    BaiduMap(MapStatus status) { this.status = status; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setViewPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        return overlay;
    }
}
