/*
 * Stand-in for QQ's open SDK entry point (no registry serves it): keeps whether the user has
 * granted the SDK its permissions.
 */
package com.tencent.tauth;

public class Tencent {
    public static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
