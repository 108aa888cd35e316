/*
 * Factory functions that build Compose animation specs by passing their arguments and defaults
 * straight to the spec constructors, plus a helper that turns a value into its animation vector.
 * None of them holds state, so they can be called in any order. Repeating specs wrap another
 * duration-based spec. The overloads without a start offset are hidden, so callers get the
 * versions whose offset defaults to StartOffset(0).
 */
package com.alipay.deviceid.module.support

import androidx.compose.animation.core.DurationBasedAnimationSpec as AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Stable

/**
 * Forwards to the nullable helper, so when T is nullable a null input returns null instead of
 * reaching convertToVector.
 */
fun <T, V : AnimationVector> TwoWayConverter<T, V>.toAnimationVector(o: T): V? = toVectorOrNull(o)

private fun <T, V : AnimationVector> TwoWayConverter<T, V>.toVectorOrNull(o: T?): V? {
    return if (o == null) null else this.convertToVector(o)
}

/**
 * Hidden deprecation takes this overload out of Kotlin call resolution, so
 * infiniteRepeatable(anim) binds to the next overload, which builds the same spec with
 * StartOffset(0).
 */
@Stable
@Deprecated(
    message = "This method has been deprecated in favor of the infinite repeatable function that accepts " +
        "start offset.",
    level = DeprecationLevel.HIDDEN
)
fun <T> infiniteRepeatable(
    animation: AnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart
): InfiniteRepeatableSpec<T> = InfiniteRepeatableSpec(
    animation,
    repeatMode,
    StartOffset(0)
)

@Stable
fun <T> infiniteRepeatable(
    animation: AnimationSpec<T>,
    repeatMode: RepeatMode = RepeatMode.Restart,
    initialStartOffset: StartOffset = StartOffset(0)
): InfiniteRepeatableSpec<T> =
    InfiniteRepeatableSpec(
        animation,
        repeatMode,
        initialStartOffset
    )

/**
 * The init block runs on a fresh config before the spec is constructed, so every keyframe must be
 * declared inside it.
 */
@Stable
fun <T> keyframes(init: KeyframesSpec.KeyframesSpecConfig<T>.() -> Unit): KeyframesSpec<T> =
    KeyframesSpec(KeyframesSpec.KeyframesSpecConfig<T>().apply(init))

@Stable
@Deprecated(
    message = "This method has been deprecated in favor of the repeatable function that accepts " +
        "start offset.",
    level = DeprecationLevel.HIDDEN
)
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

/**
 * Plays the animation the given number of times; with RepeatMode.Reverse and 3 iterations it runs
 * forward, back, then forward, ending at the target.
 */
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
 * A damping ratio of 1.0 is critical damping with no overshoot, and a null visibilityThreshold
 * sets no custom threshold.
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
 * With the defaults the animation ends at 300 ms; tween(delayMillis = 100) would end at 400 ms.
 */
@Stable
fun <T> tween(
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    easing: Easing = FastOutSlowInEasing
): TweenSpec<T> =
    TweenSpec(
        durationMillis,
        delayMillis,
        easing
    )
