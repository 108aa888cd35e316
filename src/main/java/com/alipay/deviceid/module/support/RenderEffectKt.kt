package com.alipay.deviceid.module.support

import android.graphics.RenderEffect
import androidx.compose.ui.graphics.RenderEffect as ComposeRenderEffect
import androidx.compose.ui.graphics.asComposeRenderEffect as wrapRenderEffect

/**
 * Returns the result of passing this effect to the library's wrapper; nothing else is done to it.
 */
fun RenderEffect.asComposeRenderEffect(): ComposeRenderEffect {
    return this.wrapRenderEffect()
}
