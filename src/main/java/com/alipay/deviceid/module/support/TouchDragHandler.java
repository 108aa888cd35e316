/*
 * Declares a drag handler attached to a refresh-layout kernel plus a target and an outside view,
 * with calls to enable dragging, report swipe and open state, animate between positions over a
 * duration, take touch events and register a ViewFilter callback.
 */
package com.alipay.deviceid.module.support;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface TouchDragHandler {

    void attachTo(
            com.scwang.smart.refresh.layout.api.RefreshKernel dragContext,
            View targetView,
            View outsideView);

    void setDragEnabled(boolean dragEnabled);

    @NonNull
    View getContentView();

    @NonNull
    View getView();

    boolean isSwiping();

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int cornerSize);

    void moveTo(int leftOrTop, int rightOrNewLeftOrNewTop, int duration);

    void onTouchEvent(MotionEvent event);

    void setCallback(ViewFilter callback);

    boolean isOpen();
}
