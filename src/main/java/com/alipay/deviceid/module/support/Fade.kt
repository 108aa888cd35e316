/*
 * Pairs a target alpha with the finite spec that animates toward it, and is marked immutable for
 * Compose.
 */
package com.alipay.deviceid.module.support

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Immutable

@Immutable
data class Fade(val alpha: Float, val animationSpec: FiniteAnimationSpec<Float>)
