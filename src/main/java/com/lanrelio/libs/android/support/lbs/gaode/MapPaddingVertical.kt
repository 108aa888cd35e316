package com.lanrelio.libs.android.support.lbs.gaode

/**
 * 地图纵向内边距。
 */
internal data class MapPaddingVertical(
    val base: Int,
    val insetTop: Int,
    val insetBottom: Int,
)
