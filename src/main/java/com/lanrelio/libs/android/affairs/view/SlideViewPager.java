/*
 * A ViewPager whose swipe paging can be switched on and off at runtime. The flag set through
 * setScanScroll is checked by both the touch-intercept and touch-handling overrides, so while it
 * is false the pager neither takes touches from its children nor scrolls in response to them.
 */
package com.lanrelio.libs.android.affairs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SlideViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until told otherwise.
     */
    private boolean scanScrollEnabled = true;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits: when disabled, the superclass is not called at all, so it tracks no drag
        // for this event.
        return scanScrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scanScrollEnabled && super.onTouchEvent(event);
    }


    /**
     * Read on every touch event, so a change applies from the next event on.
     */
    public void setScanScroll(boolean scanScrollEnabled) {
        this.scanScrollEnabled = scanScrollEnabled;
    }
}
