/*
 * Click listener that drops clicks arriving too soon after the last accepted one. create uses 800
 * ms and createWithInterval takes a custom value. onClick compares the wall clock against
 * lastClickTime before running the action. The timing state is per instance, so one listener
 * shared by several views throttles them all together.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import com.lanrelio.libs.android.support.utils.LogUtils;

/**
 * 防快速点击的 ClickListener 工厂类
 *
 */
@Deprecated
public class ThrottledClickListener implements View.OnClickListener {

    private final ClickAction<View> action;
    private static final long MIN_CLICK_INTERVAL = 800; // 800ms
    /**
     * Starts at 0, so against the current wall clock the first click passes for any ordinary
     * interval.
     */
    private long lastClickTime = 0;
    private final long intervalMillis;

    /**
     * 创建默认间隔（800ms）的防快速点击 listener
     * @param action 函数式接口，负责主逻辑处理
     * @return View.OnClickListener
     */
    public static View.OnClickListener create(ClickAction<View> action) {
        return createWithInterval(action, MIN_CLICK_INTERVAL);
    }

    /**
     * 自定义间隔时间的防抖 listener
     */
    public static View.OnClickListener createWithInterval(ClickAction<View> action, long intervalMillis) {
        return new ThrottledClickListener(action, intervalMillis);
    }

    /**
     * 私有构造器，仅内部创建 listener
     */
    private ThrottledClickListener(ClickAction<View> action, long intervalMillis) {
        this.action = action;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        // A null action makes every click a no-op and leaves lastClickTime unchanged.
        if (this.action == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example with 800 ms: clicks at 1000 and 1500 are 500 apart, so the second is logged and
        // ignored. A click at 1900 is measured from 1000, gives 900 and runs.
        if (currentTime - lastClickTime < intervalMillis) {
            LogUtils.info("ignore fast click");
            return;
        }
        // Set before invoking, so only accepted clicks restart the window, and the window still
        // holds if the action throws.
        lastClickTime = currentTime;

        this.action.invoke(v);
    }
}
