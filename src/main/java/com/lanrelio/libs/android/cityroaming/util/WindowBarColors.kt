/*
 * Colours the window's status and navigation bars by API level: below 23 both get a grey scrim; 23
 * to 25 get a white status bar with dark icons and a grey navigation bar; 26 and up make both bars
 * white with dark icons.
 */
package com.lanrelio.libs.android.cityroaming.util

import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Blending the translucent black onto white gives a fully opaque grey, so no alpha reaches the bar
 * colours.
 */
private val SCRIM_COLOR = ColorUtils.compositeColors(0x60000000, Color.WHITE)

/**
 * 直接混合内置颜色设置状态栏与导航栏的颜色
 */
fun Window.applySystemBarScrim() {
    when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            statusBarColor = SCRIM_COLOR
            navigationBarColor = SCRIM_COLOR
        }

        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
            WindowCompat.getInsetsController(this, decorView).run {
                statusBarColor = Color.WHITE // 如果支持浅色样式状态栏，采用纯白色背景
                this?.isAppearanceLightStatusBars = true
            }
            navigationBarColor = SCRIM_COLOR
        }

        else -> {
            WindowCompat.getInsetsController(this, decorView).run {
                statusBarColor = Color.WHITE // 导航栏一起调整
                this?.isAppearanceLightStatusBars = true

                navigationBarColor = Color.WHITE
                this?.isAppearanceLightNavigationBars = true
            }
        }
    }
}
