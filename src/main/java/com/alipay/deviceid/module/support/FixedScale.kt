package com.alipay.deviceid.module.support

import androidx.compose.runtime.Immutable
import androidx.compose.ui.layout.d_2
import androidx.compose.ui.layout.e0

/**
 * The same factor is used on both axes, and srcSize and dstSize are ignored.
 */
@Immutable
data class FixedScale(val value: Float) : d_2 {
    override fun a(srcSize: Long, dstSize: Long): Long =
        e0.a(value, value)
}
