package com.alipay.deviceid.module.support;

import androidx.compose.animation.core.AnimationVector;

import org.jetbrains.annotations.NotNull;

/**
 * The two-way converters used to convert from a type [T] to an [AnimationVector] and from an
 * [AnimationVector] to a type [T].
 */
public interface BidirectionalConverter<T, V extends AnimationVector> {


    /**
     * Converts T to the animation vector V.
     */
    @NotNull
    kotlin.jvm.functions.Function1<T, V> getToVectorConverter();


    /**
     * Converts V back to T.
     */
    @NotNull
    kotlin.jvm.functions.Function1<V, T> getFromVectorConverter();
}
