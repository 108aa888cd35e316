/*
 * Reads and writes start and end margins and the layout direction on MarginLayoutParams across API
 * levels. From API 17 each call goes to the platform's relative-margin methods. Below that level
 * start maps to leftMargin and end to rightMargin, as in a left-to-right layout, and the direction
 * calls either do nothing or report left-to-right.
 */
package com.alipay.deviceid.module.support;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Helper for accessing features in {@link ViewGroup.MarginLayoutParams}.
 */
public final class MarginLayoutParamsCompat {
    private MarginLayoutParamsCompat() {}

    public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setMarginStart(marginStart);
        } else {
            lp.leftMargin = marginStart;
        }
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= 17) {
            return lp.getMarginStart();
        } else {
            return lp.leftMargin;
        }
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setMarginEnd(marginEnd);
        } else {
            lp.rightMargin = marginEnd;
        }
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= 17) {
            return lp.getMarginEnd();
        } else {
            return lp.rightMargin;
        }
    }

    /**
     * Below API 17 relative margins cannot be set, so this reports false.
     */
    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= 17) {
            return lp.isMarginRelative();
        } else {
            return false;
        }
    }

    /**
     * Below API 17 nothing is stored, so getLayoutDirection still returns LTR afterwards.
     */
    public static void setLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setLayoutDirection(layoutDirection);
        }
    }

    /**
     * Any platform value other than LTR or RTL is reported as LTR, so callers only ever see those
     * two. Below API 17 the result is always LTR.
     */
    public static int getLayoutDirection(ViewGroup.MarginLayoutParams lp) {
        int layoutDirection = View.LAYOUT_DIRECTION_LTR;
        if (Build.VERSION.SDK_INT >= 17) {
            layoutDirection = lp.getLayoutDirection();
        }
        return (layoutDirection == View.LAYOUT_DIRECTION_LTR
                || layoutDirection == View.LAYOUT_DIRECTION_RTL)
                ? layoutDirection
                : View.LAYOUT_DIRECTION_LTR;
    }

    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.resolveLayoutDirection(layoutDirection);
        }
    }
}
