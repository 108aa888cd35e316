package com.alipay.deviceid.module.support

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.util.lerp

/** Creates a [Rect] from its top-left and bottom-right offsets. */
@Stable
fun rectFromOffsets(top: Offset, bottom: Offset): Rect {
    // The first two Rect components come from top and the last two from bottom. No reordering is
    // done, so the caller must pass the corners in that order.
    return Rect(
        top.x,
        top.y,
        bottom.x,
            bottom.y
    )
}

@Stable
fun rectFromCenterRadius(center: Offset, radius: Float): Rect {
    // Each edge is the center coordinate plus or minus radius. A center coordinate of 10 with
    // radius 4 gives edges at 6 and 14.
    return Rect(
        center.x - radius,
        center.y - radius,
        center.x + radius,
        center.y + radius
    )
}

/** Creates a [Rect] given the offset of its origin and its size. */
@Stable
fun rectFromOffsetAndSize(offset: Offset, size: Size): Rect {
    // The far edges are the origin plus the two size components.
    return Rect(
        offset.x,
        offset.y,
        offset.x + size.width,
        offset.y + size.height
    )
}

/** Linearly interpolate between two rectangles. */
@Stable
fun lerpRect(start: Rect, stop: Rect, fraction: Float): Rect {
    // Each of the four edges is interpolated on its own with the same fraction.
    return Rect(
        lerp(start.left, stop.left, fraction),
        lerp(start.top, stop.top, fraction),
        lerp(start.right, stop.right, fraction),
        lerp(start.bottom, stop.bottom, fraction)
    )
}
