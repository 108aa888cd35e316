/*
 * Click listener that forwards to a ClickAction only when enough time has passed since the last
 * accepted click, logging and dropping the rest.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import com.lanrelio.libs.android.support.utils.LogUtils;

@Deprecated
public class DebouncedClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL_MILLIS = 800;

    private final ClickAction<View> callback;
    private final long intervalMillis;

    /**
     * Starts at 0, so the first click passes for any ordinary interval.
     */
    private long lastClickTime = 0L;

    private DebouncedClickListener(ClickAction<View> callback, long intervalMillis) {
        this.callback = callback;
        this.intervalMillis = intervalMillis;
    }

    public static View.OnClickListener wrap(ClickAction<View> callback) {
        return wrapWithInterval(callback, DEFAULT_INTERVAL_MILLIS);
    }

    public static View.OnClickListener wrapWithInterval(ClickAction<View> callback, long intervalMillis) {
        return new DebouncedClickListener(callback, intervalMillis);
    }

    @Override
    public void onClick(View view) {
        // A null callback makes every click a no-op without touching the timer.
        if (null == callback) {
            return;
        }

        long now = System.currentTimeMillis();
        // Ignored clicks don't move lastClickTime. With 800 ms, clicks at 1000, 1500 and 1900 fire
        // at 1000 and 1900: 1500 is 500 ms after the last accepted click and 1900 is 900 ms after
        // it.
        if (now - lastClickTime < intervalMillis) {
            LogUtils.info("ignore fast click");
            return;
        }

        lastClickTime = now;
        callback.invoke(view);
    }

}
