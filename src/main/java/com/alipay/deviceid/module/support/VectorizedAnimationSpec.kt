package com.alipay.deviceid.module.support

import androidx.compose.animation.core.AnimationVector

/**
 * Implementations take initial value, target and initial velocity on every call instead of holding
 * that state.
 */
interface VectorizedAnimationSpec<V : AnimationVector> {
    /**
     * Calculates the value at the given [playTimeNanos] of an animation with specified initial
     * value and velocity.
     */
    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V

    /**
     * Calculates the velocity at the given [playTimeNanos] of an animation with specified initial
     * value and velocity.
     */
    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V

    /**
     * Returns the velocity at the end of the animation for the given initial values and velocity.
     */
    fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V

    /**
     * Duration of the animation in nanoseconds.
     */
    fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long

    /**
     * Whether the animation has no finite length.
     */
    val isInfinite: Boolean

    /**
     * Returns the value the animation reaches at the end of its duration.
     */
    fun getDefaultValueAtDuration(initialValue: V, targetValue: V, initialVelocity: V): V {
        // The duration comes from the same three arguments as the value, so both describe one
        // animation.
        val durationNanos = getDurationNanos(
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity
        )
        // The spec is sampled at exactly the duration, so implementations must accept a play time
        // equal to getDurationNanos and return the end value there.
        return getValueFromNanos(
            playTimeNanos = durationNanos,
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity
        )
    }
}
