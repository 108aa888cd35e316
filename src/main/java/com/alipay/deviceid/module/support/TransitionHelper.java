/*
 * Abstract hooks for a custom transition: capture property values, list the property names
 * involved, and start an animation between start and end values, returning a long.
 */
package com.alipay.deviceid.module.support;

import android.view.ViewGroup;

import androidx.transition.Transition;

public abstract class TransitionHelper {
    public abstract void captureValues(androidx.transition.TransitionValues values);

    public abstract String[] getTransitionProperties();

    public abstract long startAnimator(ViewGroup sceneRoot, Transition transition, androidx.transition.TransitionValues startValues, androidx.transition.TransitionValues endValues);
}
