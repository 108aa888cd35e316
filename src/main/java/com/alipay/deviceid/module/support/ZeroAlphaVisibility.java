/*
 * Visibility transition whose appear and disappear animators change no view property. The
 * transition therefore runs its timing while leaving each view's look to the Visibility base class
 * and the framework.
 */
package com.alipay.deviceid.module.support;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class ZeroAlphaVisibility extends Visibility {
    @Override
    @NonNull
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // ofFloat with one value and no target or listener animates nothing. It only takes up the
        // transition's duration.
        return ValueAnimator.ofFloat(0.0f);
    }

    @Override
    @NonNull
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // Same empty animator for a disappearing view, which Visibility may keep on screen until
        // the animator ends.
        return ValueAnimator.ofFloat(0.0f);
    }
}
