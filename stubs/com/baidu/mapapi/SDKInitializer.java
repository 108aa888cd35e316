/*
 * Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): keeps the
 * settings the stand-in GeoCoder reads.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;
    static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context c) { context = c.getApplicationContext(); }
    public static void setHttpsEnable(boolean enable) { }
    public static void setCoordType(CoordType type) { coordType = type; }
    public static CoordType getCoordType() { return coordType; }
    public static Context getContext() { return context; }
}
