/*
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one location fix
 * as the stand-in LocationClient reports it, with the members the app reads.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final android.location.Location location;
    private final int locType;
    private final Address address;
    private final String locationDescribe;

    BDLocation(android.location.Location location, int locType, Address address, String locationDescribe) {
        this.location = location;
        this.locType = locType;
        this.address = address;
        this.locationDescribe = locationDescribe;
    }

    public double getLatitude() { return location == null ? Double.MIN_VALUE : location.getLatitude(); }
    public double getLongitude() { return location == null ? Double.MIN_VALUE : location.getLongitude(); }
    public double getAltitude() { return location == null || !location.hasAltitude() ? Double.MIN_VALUE : location.getAltitude(); }
    public float getRadius() { return location == null ? 0f : location.getAccuracy(); }
    /** Android's fixes are WGS84; the stand-in doesn't shift them. */
    public String getCoorType() { return "wgs84"; }
    public int getLocType() { return locType; }
    public String getTime() {
        return location == null ? null
                : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(location.getTime()));
    }
    public Address getAddress() { return address; }
    public String getLocationDescribe() { return locationDescribe; }

    @Override
    public String toString() {
        return "BDLocation[" + locType + ", " + getLatitude() + ", " + getLongitude() + "]";
    }
}
