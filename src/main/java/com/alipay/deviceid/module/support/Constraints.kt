/*
 * Builds IntRect values from two corners, from an offset and a size, or from a centre and a
 * half-length, and blends two rects edge by edge.
 */
package com.alipay.deviceid.module.support

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp

@Stable
fun rectFromOffsets(
    topLeft: IntOffset,
    bottomRight: IntOffset,
): IntRect =
    IntRect(
        left = topLeft.x,
        top = topLeft.y,
        right = bottomRight.x,
        bottom = bottomRight.y,
    )

/**
 * Offset (10, 20) with size 30x40 gives left 10, top 20, right 40, bottom 60.
 */
@Stable
fun rectFromOffsetAndSize(
    offset: IntOffset,
    size: IntSize,
): IntRect =
    IntRect(
        offset.x,
        offset.y,
        offset.x + size.width,
        offset.y + size.height,
    )

/**
 * Offset (5, 5) with length 3 gives (2, 2, 8, 8).
 */
@Stable
fun inflateRect(
    offset: IntOffset,
    length: Int,
): IntRect =
    IntRect(
        left = offset.x - length,
        top = offset.y - length,
        right = offset.x + length,
        bottom = offset.y + length,
    )

/**
 * Each edge is interpolated on its own: fraction 0 gives start and 1 gives stop, and 0.25 takes a
 * left edge running from 0 to 100 to 25.
 */
@Stable
fun lerpRect(
    start: IntRect,
    stop: IntRect,
    fraction: Float,
): IntRect =
    IntRect(
        left = lerp(start.left, stop.left, fraction),
        top = lerp(start.top, stop.top, fraction),
        right = lerp(start.right, stop.right, fraction),
        bottom = lerp(start.bottom, stop.bottom, fraction),
    )
