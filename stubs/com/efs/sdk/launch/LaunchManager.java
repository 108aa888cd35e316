/*
 * Stand-in for Umeng APM's launch tracer (efs SDK, served by no registry): keeps the time of each
 * trace point of the app's and its pages' start, by name.
 */
package com.efs.sdk.launch;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LaunchManager {

    private static final Map<String, Long> POINTS = new LinkedHashMap<>();

    private LaunchManager() {
    }

    public static synchronized void onTracePage(Activity activity, String point, boolean start) {
        POINTS.put(activity.getClass().getName() + "/" + point + (start ? "" : "/end"), SystemClock.elapsedRealtime());
    }

    public static synchronized void onTraceApp(Application application, String point, boolean sync) {
        POINTS.put(point + (sync ? "/sync" : ""), SystemClock.elapsedRealtime());
    }

    /** The trace points so far, in the order they were first reached. */
    public static synchronized Map<String, Long> getPoints() {
        return new LinkedHashMap<>(POINTS);
    }
}
