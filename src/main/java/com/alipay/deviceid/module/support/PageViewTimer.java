package com.alipay.deviceid.module.support;

import android.os.SystemClock;

/**
 * The statistics' page-view timer: start() marks when a page became visible, elapsedMillis() is the
 * time since then in milliseconds (the duration the page-duration event reports).
 */
public final class PageViewTimer {
    private static long start = SystemClock.elapsedRealtime();

    private PageViewTimer() {
    }

    public static long elapsedMillis() {
        return SystemClock.elapsedRealtime() - start;
    }

    public static void start() {
        start = SystemClock.elapsedRealtime();
    }
}
