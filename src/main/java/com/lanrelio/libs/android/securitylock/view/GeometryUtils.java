/*
 * Computes the Euclidean distance between two points and the atan2 angle, in degrees, of a
 * difference vector.
 */
package com.lanrelio.libs.android.securitylock.view;

/**
 * Computer Geometry Utilities
 *
 * @hide
 */
final class GeometryUtils {

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2));
    }

    public static double angleDegrees(double xdiff, double ydiff) {
        // The arguments go to atan2 as (x, y), so the angle is measured from the y axis; xdiff 1
        // with ydiff 0 gives 90.
        return Math.toDegrees(Math.atan2(xdiff, ydiff));
    }
}
