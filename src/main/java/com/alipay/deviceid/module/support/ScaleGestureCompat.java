/*
 * Puts quick-scale access on ScaleGestureDetector behind an API-level check, so callers can use
 * one call on any Android version.
 */
package com.alipay.deviceid.module.support;

import android.os.Build;
import android.view.ScaleGestureDetector;

public final class ScaleGestureCompat {

    private ScaleGestureCompat() {
    }

    public static boolean isQuickScaleEnabled(final ScaleGestureDetector detector) {
        // Below KitKat the detector has no quick-scale method, so the result there is always
        // false. The matching setter does nothing on those versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? detector.isQuickScaleEnabled() : false;
    }

    @Deprecated
    public static boolean isQuickScaleEnabledFromObject(Object detector) {
        // The cast throws ClassCastException for any object that is not a ScaleGestureDetector.
        return isQuickScaleEnabled((ScaleGestureDetector) detector);
    }

    public static void setQuickScaleEnabled(final ScaleGestureDetector detector, final boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            detector.setQuickScaleEnabled(enabled);
        }
    }

    @Deprecated
    public static void setQuickScaleEnabledFromObject(Object detector, boolean enabled) {
        setQuickScaleEnabled((ScaleGestureDetector) detector, enabled);
    }
}
