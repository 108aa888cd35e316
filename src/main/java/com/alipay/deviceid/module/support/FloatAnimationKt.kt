/*
 * Adds an extension that starts a float decay animation from a start value and an optional
 * velocity.
 */
package com.alipay.deviceid.module.support

private const val DEFAULT_FRICTION = -4.2f

fun androidx.compose.animation.core.FloatDecayAnimationSpec.createAnimation(
    initialValue: Float,
    initialVelocity: Float = 0f
): androidx.compose.animation.core.Animation<Float, androidx.compose.animation.core.AnimationVector1D> {
    // Each call builds a new DecayAnimation bound to this spec, so how fast the value slows is
    // decided by the spec.
    return androidx.compose.animation.core.DecayAnimation(this, initialValue, initialVelocity)
}
