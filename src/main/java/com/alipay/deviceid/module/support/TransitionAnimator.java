/*
 * Lets a transition get animators for a view leaving or entering a scene, given the scene root;
 * either method may return null. RequiresApi limits use to Lollipop and later.
 */
package com.alipay.deviceid.module.support;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public interface TransitionAnimator
{
    /***
     *   创建 过渡时消失动画
     */
    @Nullable
    Animator createDisappearAnimator(@NonNull ViewGroup sceneRoot, @NonNull View view);

    @Nullable
    Animator createAppearAnimator(@NonNull ViewGroup sceneRoot, @NonNull View view);
}
