/*
 * ContentScale that applies one constant factor to both axes and ignores both sizes;
 * FixedScale(2f) doubles width and height.
 */
package com.alipay.deviceid.module.support

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor

@Immutable
data class FixedScale(val value: Float) : ContentScale {
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor =
        ScaleFactor(value, value)
}
