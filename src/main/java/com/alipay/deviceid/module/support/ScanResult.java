/*
 * Holds a scan result's type, its bounds array as passed in, and two ResultPoints on one
 * horizontal line. Equality and the hash code use only the type, so two results with the same type
 * are equal whatever their points or bounds.
 */
package com.alipay.deviceid.module.support;

public final class ScanResult {
    private final com.google.zxing.ResultPoint[] points;
    private final int[] bounds;
    private final int type;

    /**
     * Both points share the same y: startX 10, endX 50 and lineY 30 give (10, 30) and (50, 30).
     */
    public ScanResult(int type, int[] bounds, int startX, int endX, int lineY) {
        this.type = type;
        this.bounds = bounds;
        this.points = new com.google.zxing.ResultPoint[]{new com.google.zxing.ResultPoint(startX, (float) lineY), new com.google.zxing.ResultPoint(endX, (float) lineY)};
    }

    public com.google.zxing.ResultPoint[] getPoints() {
        return points;
    }

    public int[] getBounds() {
        return bounds;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScanResult)) return false;
        ScanResult other = (ScanResult) obj;
        return this.type == other.type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
