/*
 * Stand-in for the Baidu map SDK's TextureMapView (not served by any registry): an empty view
 * that draws no map, holding the map's state (BaiduMap) so the screens that host it run.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map;

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(options.status);
    }

    public BaiduMap getMap() { return map; }

    public void onCreate(Context context, Bundle savedInstanceState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
    public void onSaveInstanceState(Bundle outState) { }
}
