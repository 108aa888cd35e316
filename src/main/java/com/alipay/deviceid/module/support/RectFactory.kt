package com.alipay.deviceid.module.support

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.d_2
import androidx.compose.ui.geometry.h

/** Creates a [Rect] from its top-left and bottom-right offsets. */
@Stable
fun rectFromOffsets(top: Long, bottom: Long): Rect {
    // The first two Rect components come from top and the last two from bottom. No reordering is
    // done, so the caller must pass the corners in that order.
    return Rect(
        d_2.p(top),
        d_2.r(top),
        d_2.p(bottom),
            d_2.r(bottom)
    )
}

@Stable
fun rectFromCenterRadius(center: Long, radius: Float): Rect {
    // Each edge is the center coordinate plus or minus radius. A center coordinate of 10 with
    // radius 4 gives edges at 6 and 14.
    return Rect(
        d_2.p(center) - radius,
        d_2.r(center) - radius,
        d_2.p(center) + radius,
        d_2.r(center) + radius
    )
}

/** Creates a [Rect] given the offset of its origin and its size. */
@Stable
fun rectFromOffsetAndSize(offset: Long, size: Long): Rect {
    // The far edges are the origin plus the two size components.
    return Rect(
        d_2.p(offset),
        d_2.r(offset),
        d_2.p(offset) + h.t(size),
        d_2.r(offset) + h.m(size)
    )
}

/** Linearly interpolate between two rectangles. */
@Stable
fun lerpRect(start: Rect, stop: Rect, fraction: Float): Rect {
    // Each of the four edges is interpolated on its own with the same fraction.
    return Rect(
        lerp(start.t(), stop.t(), fraction),
        lerp(start.B(), stop.B(), fraction),
        lerp(start.x(), stop.x(), fraction),
        lerp(start.j(), stop.j(), fraction)
    )
}
