/*
 * Drives AnimatorCompat with one platform ValueAnimator, created per instance, and forwards every
 * call to it. Listener registrations are turned into platform listeners that drop the Animator
 * argument.
 */
package com.lanrelio.libs.android.base.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class AnimatorCompatImpl extends AnimatorCompat.AnimatorImpl {

    final ValueAnimator animator;

    public AnimatorCompatImpl() {
        animator = new ValueAnimator();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public float getAnimatedFloatValue() {
        // getAnimatedValue returns an Object, and this cast unboxes it as a Float, so it only
        // works after setFloatValues; an Integer left by setIntValues throws ClassCastException.
        return (float) animator.getAnimatedValue();
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public int getAnimatedIntValue() {
        // Counterpart of the float read: it expects the value boxed as an Integer, which means
        // setIntValues must have been used.
        return (int) animator.getAnimatedValue();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setDuration(int duration) {
        // The int duration widens to the long millisecond value that ValueAnimator takes.
        animator.setDuration(duration);
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }

    @Override
    public void setInterpolator( Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void addListener( final ImplAnimatorListener listener) {
        // AnimatorListenerAdapter gives the other callbacks empty bodies, so repeat and pause
        // events are not relayed; each call adds one more listener, and none are removed here.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart( Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd( Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel( Animator animation) {
                listener.onAnimationCancel();
            }
        });
    }

    @Override
    public void addUpdateListener( final ImplUpdateListener updateListener) {

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate( ValueAnimator animation) {
                updateListener.onAnimationUpdate();
            }
        });
    }

    @Override
    public void start() {
        animator.start();
    }
}
