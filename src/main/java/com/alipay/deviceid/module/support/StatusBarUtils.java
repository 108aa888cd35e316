/*
 * Configures the status and navigation bars through the ImmersionBar library for an Activity or a
 * Fragment. The public helpers either read the theme attribute systemBarLight to choose dark
 * status-bar text or fix that choice themselves. They then all call applyImmersionBar, which
 * resets earlier settings, applies a white navigation bar with dark icons, and optionally handles
 * a title bar and the keyboard. For both titleBarId and mode, -1 means skip. setImmersiveMode
 * stands apart and sets decor-view flags directly.
 */
package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.lanrelio.libs.android.base.R;

public class StatusBarUtils {

    /**
     * 设置沉浸模式(隐藏底部栏)
     */
    public static void setImmersiveMode(Activity activity) {
        // The sticky immersive flag exists only from KitKat (API 19), so older devices are left
        // unchanged. With it, the hidden navigation bar reappears only temporarily after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void setStatusBarWithTitle(Activity activity, @IdRes int titleBarId) {
        boolean isDarkStateBar;
        @SuppressLint("ResourceType")
        TypedArray ta = activity.obtainStyledAttributes(new int[]{R.attr.systemBarLight});
        // When the theme does not define systemBarLight, this defaults to false, which means no
        // dark status-bar text.
        isDarkStateBar = ta.getBoolean(0, false);
        // Recycled right after the single read; the array must not be touched afterwards.
        ta.recycle();
        // Passes -1 as mode, so keyboard handling stays off.
        applyImmersionBar(activity, titleBarId, isDarkStateBar, -1);
    }

    public static void setStatusBarWithTitle(Fragment fragment, @IdRes int titleBarId) {
        boolean isDarkStateBar;
        @SuppressLint("ResourceType")
        TypedArray ta = fragment.requireActivity().obtainStyledAttributes(new int[]{R.attr.systemBarLight});
        isDarkStateBar = ta.getBoolean(0, false);
        ta.recycle();
        applyImmersionBar(fragment, titleBarId, isDarkStateBar, -1);
    }

    /**
     * @param activityOrFragment {@link android.app.Activity} 或者 {@link androidx.fragment.app.Fragment}
     * @param isDarkStateBar     是否使用深色(黑色)状态栏
     */
    private static void applyImmersionBar(@NonNull Object activityOrFragment,
                                          @IdRes int titleBarId,
                                          boolean isDarkStateBar,
                                          int mode) {
        // Dispatches on the runtime type; any other object, such as a plain Context, throws
        // IllegalArgumentException before any bar is changed.
        ImmersionBar immersionBar = null;
        if (activityOrFragment instanceof Activity)
            immersionBar = ImmersionBar.with((Activity) activityOrFragment);
        else if (activityOrFragment instanceof Fragment)
            immersionBar = ImmersionBar.with((Fragment) activityOrFragment);
        else
            throw new IllegalArgumentException("activityOrFragment 既不是 Activity 也不是 Fragment");

        // reset() clears settings from earlier calls, so each call starts from the same base and
        // only the flags chosen here apply.
        immersionBar
                .reset()
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 0.33f)
                .statusBarDarkFont(isDarkStateBar, 0.33f)
                .navigationBarWithKitkatEnable(false);

        // -1 skips title-bar handling; any other value is handed to titleBar as a view ID.
        if (titleBarId != -1)
            immersionBar.titleBar(titleBarId);

        // -1 leaves keyboard handling off; any other value is forwarded to keyboardEnable as its
        // mode.
        if (mode != -1)
            immersionBar.keyboardEnable(true, mode);

        // Nothing configured above takes effect until init() applies it.
        immersionBar.init();
    }

    /**
     * Same theme lookup as setStatusBarWithTitle, but mode is forwarded, so a value other than -1
     * turns keyboard handling on.
     */
    public static void setStatusBarWithKeyboard(Activity activity, @IdRes int titleBarId, int mode) {
        boolean isDarkStateBar;
        @SuppressLint("ResourceType")
        TypedArray ta = activity.obtainStyledAttributes(new int[]{R.attr.systemBarLight});
        isDarkStateBar = ta.getBoolean(0, false);
        ta.recycle();
        applyImmersionBar(activity, titleBarId, isDarkStateBar, mode);
    }

    public static void setStatusBarWithKeyboard(Fragment fragment, @IdRes int titleBarId, int mode) {
        boolean isDarkStateBar;
        @SuppressLint("ResourceType")
        TypedArray ta = fragment.requireActivity().obtainStyledAttributes(new int[]{R.attr.systemBarLight});
        isDarkStateBar = ta.getBoolean(0, false);
        ta.recycle();
        applyImmersionBar(fragment, titleBarId, isDarkStateBar, mode);
    }

    /**
     * Skips the theme lookup and always passes false as the dark-font flag.
     */
    public static void setLightStatusBar(Activity activity, @IdRes int titleBarId) {
        applyImmersionBar(activity, titleBarId, false, -1);
    }

    public static void setLightStatusBar(Fragment fragment, @IdRes int titleBarId) {
        applyImmersionBar(fragment, titleBarId, false, -1);
    }

    /**
     * Skips the theme lookup and always passes true as the dark-font flag.
     */
    public static void setDarkStatusBar(Activity activity, @IdRes int titleBarId) {
        applyImmersionBar(activity, titleBarId, true, -1);
    }

    public static void setDarkStatusBar(Fragment fragment, @IdRes int titleBarId) {
        applyImmersionBar(fragment, titleBarId, true, -1);
    }
}
