/*
 * Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry): the
 * settings of the stand-in LocationClient, called members only.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /**
     * Never read here, while the SDK returns fixes in this coordinate type.
     */
    String coorType = "wgs84";
    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean openGps;
    int scanSpan;
    boolean needAddress;
    boolean needLocationDescribe;

    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    /**
     * Empty setters like this one ignore their argument, unlike the SDK, which acts on them.
     */
    public void setIsNeedAltitude(boolean need) { }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setNeedNewVersionRgc(boolean need) { }
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { }
    public void setEnableSimulateGps(boolean enable) { }
    public void setLocationNotify(boolean notify) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void SetIgnoreCacheException(boolean ignore) { }
}
