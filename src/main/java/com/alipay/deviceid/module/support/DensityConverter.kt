/*
 * Converts dp to pixels by multiplying by the display density of the given resources.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.view.View

/**
 * Density conversions: dp values to pixels.
 */
object DensityConverter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 2.75
     * gives 8.25 + 0.5 = 8.75, which becomes 8.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = dpToPx(view.context, dp)
}
