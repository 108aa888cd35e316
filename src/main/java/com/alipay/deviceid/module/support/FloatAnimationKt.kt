package com.alipay.deviceid.module.support

private const val DEFAULT_FRICTION = -4.2f

/**
 * initialVelocity defaults to 0, so the animation starts at rest.
 */
fun FloatDecayAnimationSpec.createAnimation(
    initialValue: Float,
    initialVelocity: Float = 0f
): Animation<Float, androidx.compose.animation.core.i> {
    return androidx.compose.animation.core.e.a(this, initialValue, initialVelocity)
}
