/*
 * Stand-in for the Baidu map SDK's UiSettings (not served by any registry).
 */
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean enlargeCenterWithDoubleClick = true;

    public void setEnlargeCenterWithDoubleClickEnable(boolean enable) { enlargeCenterWithDoubleClick = enable; }
}
