/*
 * Reads display density and font scale from the context's resources into a Compose Density as they
 * are at call time.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import androidx.compose.ui.unit.Density

/**
 * 创建当前屏幕的 Density 实例
 */
fun toDensity(context: Context): Density {
    return Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale)
}
