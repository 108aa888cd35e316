/*
 * Computes start delays for a visibility transition so that views start according to their
 * distance across the scene root. getStartDelay picks which snapshot to measure and takes the
 * scene root's on-screen bounds. It uses the epicenter, or the root's centre when there is none.
 * computeDistance measures from the edge opposite the gravity side and adds the sideways offset
 * from the epicenter. That distance, over the root's width or height, scales the transition
 * duration divided by propagationSpeed. Gravity and speed are mutable fields read on every call.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

public class EdgePropagation extends VisibilityPropagation {
    /**
     * Divides the delay, so larger values shorten it; setPropagationSpeed refuses 0, which would
     * divide by zero in getStartDelay.
     */
    private float propagationSpeed = 3.0F;
    /**
     * Only LEFT, RIGHT, TOP, BOTTOM, START and END yield a distance; any other value leaves the
     * distance at 0 and so the delay at 0.
     */
    private int gravity = Gravity.BOTTOM;

    public EdgePropagation() {
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        // With neither snapshot there is no view to place, so the delay is 0.
        if (startValues == null && endValues == null) {
            return 0L;
        } else {
            Rect epicenter = transition.getEpicenter();
            int direction = 1;
            TransitionValues seekValues;
            // When endValues is null or getViewVisibility(startValues) returns 0, the start values are measured
            // and the delay becomes negative.
            if (endValues == null || this.getViewVisibility(startValues) == 0) {
                direction = -1;
                seekValues = startValues;
            } else {
                seekValues = endValues;
            }

            int viewX = this.getViewX(seekValues);
            int viewY = this.getViewY(seekValues);
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // The root's translation is added to its screen position so the bounds follow a
            // shifted root.
            int left = loc[0] + Math.round(sceneRoot.getTranslationX());
            int top = loc[1] + Math.round(sceneRoot.getTranslationY());
            int right = left + sceneRoot.getWidth();
            int bottom = top + sceneRoot.getHeight();
            int epicenterX;
            int epicenterY;
            if (epicenter != null) {
                epicenterX = epicenter.centerX();
                epicenterY = epicenter.centerY();
            } else {
                // Without an epicenter, the root's centre is used; for example, bounds 0..1080 by
                // 0..1920 give (540, 960).
                epicenterX = (left + right) / 2;
                epicenterY = (top + bottom) / 2;
            }

            int distance = this.computeDistance(sceneRoot, viewX, viewY, epicenterX, epicenterY, left, top, right, bottom);
            // The distance is divided by the root's width for horizontal gravity and by its height
            // otherwise.
            float fraction = (float)distance / (float)this.getSideSize(sceneRoot);
            long duration = transition.getDuration();
            // A negative duration is replaced by 300.
            if (duration < 0L) {
                duration = 300L;
            }

            // Example: duration 300, direction 1, speed 3 and fraction 0.5 give 300 / 3 * 0.5 =
            // 50; direction -1 gives -50.
            return Math.round(duration * direction / this.propagationSpeed * fraction);
        }
    }

    private int computeDistance(View view, int viewX, int viewY, int epicenterX, int epicenterY, int left, int top, int right, int bottom) {
        int epicenterGravity = this.gravity;
        // Resolve relative gravity to an absolute side using the layout direction
        if (this.gravity == Gravity.START) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                epicenterGravity = Gravity.RIGHT;
            } else {
                epicenterGravity = Gravity.LEFT;
            }
        } else if (this.gravity == Gravity.END) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                epicenterGravity = Gravity.LEFT;
            } else {
                epicenterGravity = Gravity.RIGHT;
            }
        }

        int distance = 0;
        switch (epicenterGravity) {
            case Gravity.LEFT:
                // Example for LEFT: right 1000, viewX 200, epicenterY 500 and viewY 300 give 800 +
                // 200 = 1000; the other sides mirror this.
                distance = right - viewX + Math.abs(epicenterY - viewY);
                break;
            case Gravity.RIGHT:
                distance = viewX - left + Math.abs(epicenterY - viewY);
                break;
            case Gravity.TOP:
                distance = bottom - viewY + Math.abs(epicenterX - viewX);
                break;
            case Gravity.BOTTOM:
                distance = viewY - top + Math.abs(epicenterX - viewX);
                break;
        }

        return distance;
    }

    private int getSideSize(ViewGroup view) {
        // START and END count as horizontal here without layout-direction resolution, since only
        // the axis matters for the side size.
        return this.gravity != Gravity.LEFT && this.gravity != Gravity.RIGHT && this.gravity != Gravity.START && this.gravity != Gravity.END ? view.getHeight() : view.getWidth();
    }

    public void setPropagationSpeed(float propagationSpeed) {
        // Only exactly 0 is refused; a negative value is accepted and flips the sign of every
        // delay.
        if (propagationSpeed == 0.0F) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        } else {
            this.propagationSpeed = propagationSpeed;
        }
    }

    public void setGravity(int gravity) {
        // Takes effect on the next getStartDelay call.
        this.gravity = gravity;
    }
}
