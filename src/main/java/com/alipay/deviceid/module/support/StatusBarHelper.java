/*
 * Sets up an activity's status and navigation bars through ImmersionBar. One private method holds
 * the shared setup, and the public methods only choose the status-bar font and whether a title bar
 * or keyboard handling is used.
 */
package com.alipay.deviceid.module.support;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public class StatusBarHelper {
    /**
     * 初始化ImmersionBar
     */
    private static void applyBar(Activity activity, int titleBarResId, boolean darkFont, int softInputMode) {
        // As an ARGB int, -1 is opaque white; both 0.33F arguments are the alpha ImmersionBar uses
        // where dark icons or font are not supported.
        ImmersionBar bar = ImmersionBar.with(activity)
                .navigationBarColorInt(-1)  //导航栏颜色
                // 底部导航栏深色图标
                .navigationBarDarkIcon(true, 0.33F)
                // 状态栏字体颜色
                .statusBarDarkFont(darkFont, 0.33F)
                // 不允许android4.4上使用虚拟导航栏
                .navigationBarWithKitkatEnable(false);
        // -1 means no title bar view is passed, so no title bar is set up.
        if (titleBarResId != -1) {
            bar.titleBar(titleBarResId);
        }
        // -1 leaves keyboard handling off; both the light and dark helpers always pass -1.
        if (softInputMode != -1) {
            bar.keyboardEnable(true, softInputMode);
        }
        // The settings take effect only when init runs, so it must come after every builder call
        // above.
        bar.init();
    }

    /**
     * 初始化ImmersionBar
     */
    public static void initStatusBar(Activity activity, int titleBarResId, boolean darkFont, int softInputMode) {
        applyBar(activity, titleBarResId, darkFont, softInputMode);
    }

    /**
     * 状态栏字体颜色为-白色
     */
    public static void setLightStatusBar(Activity activity, int titleBarResId) {
        applyBar(activity, titleBarResId, false, -1);
    }

    /**
     * 状态栏字体颜色为-深色
     */
    public static void setDarkStatusBar(Activity activity, int titleBarResId) {
        applyBar(activity, titleBarResId, true, -1);
    }
}
