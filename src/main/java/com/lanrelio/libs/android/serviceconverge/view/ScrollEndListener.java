/*
 * Animator listener that keeps the owner view and the two rows of one scroll. When the animation
 * ends or is cancelled, it hands them to AutoScrollNoticeView.onScrollEnd, which removes the old
 * top row and schedules the next scroll.
 */
package com.lanrelio.libs.android.serviceconverge.view;

import android.animation.Animator;
import android.view.View;

/**
 * ScrollEndListener is a AnimatorEndListener.
 */
public final class ScrollEndListener implements AutoScrollNoticeView.AnimatorEndListener {
    public final AutoScrollNoticeView owner;
    public final View previousView;
    public final View nextView;

    /**
     * Constructor
     *
     * @param owner the owner object of the method of AutoScrollNoticeView::onScrollEnd.
     */
    public ScrollEndListener(AutoScrollNoticeView owner, View previousView, View nextView) {
        this.owner = owner;
        this.previousView = previousView;
        this.nextView = nextView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AutoScrollNoticeView.onScrollEnd(this.owner, this.previousView, this.nextView, animation);
    }
}
