/*
 * Converts between px, dp and sp using the fragment's display density or scaled density, falling
 * back to 1 when the fragment has no context.
 */
package com.alipay.deviceid.module.support

import androidx.fragment.app.Fragment
import kotlin.math.max
import kotlin.math.roundToInt

// 在 Fragment 上扩展 pxToDp 方法
fun Fragment.pxToDp(px: Float): Float {
    val density = context?.resources?.displayMetrics?.density ?: 1f
    return px / density
}

fun Fragment.pxToDpInt(px: Int): Int {
    val density = context?.resources?.displayMetrics?.density?: 1f
    val dp = px / density
    // A positive input always yields at least 1: px=1 at density 3 gives 0.33, which rounds to 0
    // and is returned as 1; zero or negative inputs keep the rounded value.
    return max(dp.roundToInt(), if(px> 0) 1 else 0)
}

fun Fragment.dpToPx(dp: Float): Float {
    val density = context?.resources?.displayMetrics?.density ?: 1f
    return dp * density
}

fun Fragment.dpToIntPx(dp: Int): Int {
    val density = context?.resources?.displayMetrics?.density ?: 1f
    val px=dp * density
    return max(px.roundToInt(), if(dp> 0) 1 else 0)
}

// sp转px
fun Fragment.spToPx(sp: Float): Float {
    // scaledDensity includes the user's font scale, so sp conversions follow the system text size.
    val scaledDensity = context?.resources?.displayMetrics?.scaledDensity ?: 1f
    return sp * scaledDensity
}

fun Fragment.spToIntPx(sp: Int): Int {
    val scaledDensity = context?.resources?.displayMetrics?.scaledDensity ?: 1f
    val px=sp * scaledDensity
    return max(px.roundToInt(), if(sp> 0) 1 else 0)
}

fun Fragment.pxToSp(px: Float): Float {
    val scaledDensity = context?.resources?.displayMetrics?.scaledDensity ?: 1f
    return px / scaledDensity
}

fun Fragment.pxToSpInt(px: Int): Int {
    val scaledDensity = context?.resources?.displayMetrics?.scaledDensity?: 1f
    val sp = px / scaledDensity
    return max(sp.roundToInt(), if(px> 0) 1 else 0)
}
