package com.alipay.deviceid.module.support;

import android.view.ViewGroup;

import androidx.transition.Transition;

public abstract class TransitionHelper {
    public abstract void captureValues(androidx.transition.g0 values);

    public abstract String[] getTransitionProperties();

    public abstract long startAnimator(ViewGroup sceneRoot, Transition transition, androidx.transition.g0 startValues, androidx.transition.g0 endValues);
}
