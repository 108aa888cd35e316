package com.alipay.deviceid.module.support

import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/**
 * Dimension helpers.
 */
object FragmentDimensions {
    /** dp in pixels of the fragment's screen. */
    @JvmStatic
    fun dpToPx(fragment: Fragment, dp: Int): Int = (dp * fragment.resources.displayMetrics.density).roundToInt()
}
