/*
 * Blends two text geometric transforms by interpolating scaleX and skewX each on its own.
 */
package com.alipay.deviceid.module.support

import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.util.lerp

/**
 * For example, scaleX 1 and 2 at fraction 0.5 give 1.5.
 */
internal fun lerp(start: TextGeometricTransform, stop: TextGeometricTransform, fraction: Float): TextGeometricTransform {
    return TextGeometricTransform(
        lerp(start.scaleX, stop.scaleX, fraction),
        lerp(start.skewX, stop.skewX, fraction)
    )
}
