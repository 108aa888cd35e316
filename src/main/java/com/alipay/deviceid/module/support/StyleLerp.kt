package com.alipay.deviceid.module.support

import androidx.compose.ui.text.style.f

/**
 * Interpolates each of the two components separately, using the same fraction.
 */
internal fun lerp(start: f, stop: f, fraction: Float): f {
    return f(
        lerp(start.d(), stop.d(), fraction),
        lerp(start.e(), stop.e(), fraction)
    )
}
