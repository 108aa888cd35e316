package com.alipay.deviceid.module.support

import android.graphics.RenderEffect
import androidx.compose.ui.graphics.k
import androidx.compose.ui.graphics.t0

/**
 * Returns the result of passing this effect to k; nothing else is done to it.
 */
fun RenderEffect.asComposeRenderEffect(): t0 {
    return k(this)
}
