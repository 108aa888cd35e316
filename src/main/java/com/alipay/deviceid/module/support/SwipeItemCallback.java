/*
 * Declares what a swipeable list item exposes: its view and content view, open and animating
 * state, swipe progress and touch handling, binding to a ViewHolder with left and right panels, a
 * listener and an enable switch.
 */
package com.alipay.deviceid.module.support;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface SwipeItemCallback {
    ValueAnimator.AnimatorUpdateListener createAnimatorListener(int direction);

    @NonNull
    View getContentView();

    boolean isAnimating();

    boolean isOpen();

    void onSwipeProgress(int progress, int direction, int speed);

    @NonNull
    View getView();

    void bindItem(RecyclerView.ViewHolder holder, View panelLeft, View panelRight);

    void onTouchEvent(MotionEvent ev);

    void setListener(SwipeListener listener);

    void setSwipeEnabled(boolean enable);
}
