/*
 * Contract for an animation sampled by play time in nanoseconds, giving its value and velocity
 * vector at any time.
 */
package com.alipay.deviceid.module.support

import androidx.compose.animation.core.AnimationVector

interface Animation2<T, V : AnimationVector> {
    val targetValue: T
    fun getValueFromNanos(playTimeNanos: Long): T
    fun getVelocityVector(playTimeNanos: Long): V
    // Finished once the play time has reached the duration.
    fun isFinishedAt(playTimeNanos: Long): Boolean = playTimeNanos >= durationNanos
    val isFinished: Boolean
    val durationNanos: Long
    /**
     * Converts between values of T and vectors of type V.
     */
    val typeConverter: BidirectionalConverter<T, V>
}
