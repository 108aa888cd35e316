package com.alipay.deviceid.module.support

import android.content.Context
import android.view.View

/**
 * Density conversions: dp values to pixels.
 */
object DensityConverter {
    @JvmStatic
    fun a(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun d(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun f(view: View, dp: Int): Int = d(view.context, dp)
}
