package com.alipay.deviceid.module.support

import android.util.TypedValue
import android.view.View

/** dp to pixels with the display metrics of the view's resources. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(view: View, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)
}

/** dp to whole pixels with the context's display metrics. */
fun android.content.Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
