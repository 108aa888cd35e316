/*
 * Holds one process-wide launched flag in a static field, false until setAppLaunched(true).
 */
package com.lanrelio.libs.android.utils;

public final class AppLaunchState {

    /**
     * APP 启动状态
     */
    private static boolean appLaunched = false;

    public static boolean isAppLaunched() {
        return appLaunched;
    }

    public static void setAppLaunched(boolean appLaunchedStatus) {
        appLaunched = appLaunchedStatus;
    }

}
