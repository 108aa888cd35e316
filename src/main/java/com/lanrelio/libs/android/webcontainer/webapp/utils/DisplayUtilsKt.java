/*
 * Static helpers that read display facts from the Application returned by
 * AppFacade.getApplication: density, the default display's size and the WindowManager. Each public
 * method forwards to a private one, and every value is read fresh on each call.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils;

import android.app.Application;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lanrelio.libs.android.support.AppFacade;

/**
 * 显示相关的工具方法
 */
public final class DisplayUtilsKt {
    /**
     * 应用实例
     */
    public static final Application getApplication() {
        return getAppInstance();
    }

    private static final Application getAppInstance() {
        return AppFacade.getApplication();
    }

    /**
     * 屏幕显示密度
     */
    private static final float getDisplayDensity() {
        // Scale factor from dp to pixels; for example 100 dp at density 2.0 is 200 px.
        return getAppInstance().getResources().getDisplayMetrics().density;
    }

    public static final float getDensity() {
      return getDisplayDensity();
    }

    private static final Point fillDisplaySize(WindowManager windowManager, Point reusableDisplaySize) {
        // Writes into the caller's Point and returns that same object, so a caller can reuse one
        // Point across calls.
        windowManager.getDefaultDisplay().getSize(reusableDisplaySize);
        return reusableDisplaySize;
    }

    public static final Point getDisplaySize(WindowManager windowManager, Point reusableDisplaySize) {
      return fillDisplaySize(windowManager, reusableDisplaySize);
    }

    // Uses a fresh Point instead of the given one when bit 0 of defaultMask is set
    static Point fillDisplaySizeWithDefault(WindowManager windowManager, Point reusableDisplaySize, int defaultMask, Object marker) {
        // Only the low bit is tested: a mask of 3 gets a new Point, while 2 or 0 fills the one
        // passed in.
        return fillDisplaySize(windowManager, (defaultMask & 1) != 0 ? new Point() : reusableDisplaySize);
    }

    private static final WindowManager findWindowManager() {
        // Returns null if the application context cannot provide a WindowManager.
        return ContextCompat.getSystemService(getAppInstance(), WindowManager.class);
    }

    /**
     * WindowManager
     */
    public static final WindowManager getWindowManager() {
        return findWindowManager();
    }
}
