package com.alipay.deviceid.module.support

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.b0
import androidx.compose.animation.core.m
import androidx.compose.animation.core.t
import androidx.compose.animation.core.y
import androidx.compose.runtime.Stable

fun <T, V : m> VectorConverter<T, V>.toAnimationVector(o: T): V? = toVectorOrNull(o)

private fun <T, V : m> VectorConverter<T, V>.toVectorOrNull(o: T?): V? {
    // Null input returns null without calling the converter.
    return if (o == null) null else this.toVectorConverter(o)
}

@Stable
@Deprecated(
    message = "This method has been deprecated in favor of the infinite repeatable function that accepts " +
        "start offset.",
    level = DeprecationLevel.HIDDEN
)
/**
 * The HIDDEN level keeps this overload for compiled callers but hides it from source. The start
 * offset is fixed at zero.
 */
fun <T> infiniteRepeatable(
    animation: AnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart
): y<T> = y(
    animation,
    repeatMode,
    StartOffset(0)
)

@Stable
fun <T> repeatable(
    animation: AnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart,
    initialStartOffset: StartOffset = StartOffset(0)
): y<T> =
    y(
        animation,
        repeatMode,
        initialStartOffset
    )

/**
 * init runs on the builder before the spec is constructed.
 */
@Stable
fun <T> keyframes(init: b0.b<T>.() -> Unit): b0<T> =
    b0(b0.b<T>().apply(init))

@Stable
@Deprecated(
    message = "This method has been deprecated in favor of the repeatable function that accepts " +
        "start offset.",
    level = DeprecationLevel.HIDDEN
)
/**
 * This is a hidden overload that always passes StartOffset(0).
 */
fun <T> repeatable(
    iterations: Int,
    animation: AnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart
): RepeatableSpec<T> = RepeatableSpec(
    iterations,
    animation,
    repeatMode,
    StartOffset(0)
)

@Stable
fun <T> repeatable(
    iterations: Int,
    animation: AnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart,
    initialStartOffset: StartOffset = StartOffset(0)
): RepeatableSpec<T> =
    RepeatableSpec(
        iterations,
        animation,
        repeatMode,
        initialStartOffset
    )

@Stable
fun <T> snap(delayMillis: Int = 0): SnapSpec<T> =
    SnapSpec(delayMillis)

/**
 * A damping ratio of 1.0 is critical damping, so the default does not overshoot.
 */
@Stable
fun <T> spring(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    visibilityThreshold: T? = null
): SpringSpec<T> =
    SpringSpec(
        dampingRatio,
        stiffness,
        visibilityThreshold
    )

/**
 * The default is 300 ms with no delay before it starts.
 */
@Stable
fun <T> tween(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: Easing = t.b()
): TweenSpec<T> =
    TweenSpec(
        durationMillis,
        delayMillis,
        easing
    )
