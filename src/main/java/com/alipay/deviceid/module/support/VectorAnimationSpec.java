/*
 * Animation spec over AnimationVector values: from start and target vectors it gives the duration,
 * the value and velocity at a play time in nanoseconds, and the starting velocity.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface VectorAnimationSpec<V extends androidx.compose.animation.core.AnimationVector> {
    float getDurationScale();

    @NotNull
    V getValueAtTime(long playTimeNanos, @NotNull V initialValue, @NotNull V targetValue);

    long getDurationNanos(@NotNull V initialValue, @NotNull V targetValue);

    @NotNull
    V getVelocityAtStart(@NotNull V initialValue, @NotNull V targetValue);

    @NotNull
    V getVelocityAtTime(long playTimeNanos, @NotNull V initialValue, @NotNull V targetValue);
}
