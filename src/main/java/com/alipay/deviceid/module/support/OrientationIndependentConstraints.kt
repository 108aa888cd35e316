/*
 * Holds layout constraints as main-axis and cross-axis bounds: for Horizontal the main axis is
 * width and the cross axis height, and for Vertical the reverse. toConstraints maps them back with
 * an orientation, which must match the one used to build them for the round trip to hold.
 */
package com.alipay.deviceid.module.support

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.ui.unit.Constraints

public data class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    val crossAxisMax: Int,
) {
    private constructor(
        constraints: Constraints,
        orientation: LayoutOrientation,
    ) : this(
        mainAxisMin =
            if (orientation == LayoutOrientation.Horizontal) {
                constraints.minWidth
            } else {
                constraints.minHeight
            },
        mainAxisMax =
            if (orientation == LayoutOrientation.Horizontal) {
                constraints.maxWidth
            } else {
                constraints.maxHeight
            },
        crossAxisMin =
            if (orientation == LayoutOrientation.Horizontal) {
                constraints.minHeight
            } else {
                constraints.minWidth
            },
        crossAxisMax =
            if (orientation == LayoutOrientation.Horizontal) {
                constraints.maxHeight
            } else {
                constraints.maxWidth
            },
    )

    /**
     * With the building orientation passed, this yields the original maxHeight: crossAxisMax under
     * Horizontal, mainAxisMax under Vertical.
     */
    fun getMasOrientation(orientation: LayoutOrientation): Int =
        if (orientation == LayoutOrientation.Horizontal) {
            crossAxisMax
        } else {
            mainAxisMax
        }

    /**
     * Likewise, this yields the original maxWidth: mainAxisMax under Horizontal, crossAxisMax
     * under Vertical.
     */
    fun getMinOrientation(orientation: LayoutOrientation): Int =
        if (orientation == LayoutOrientation.Horizontal) {
            mainAxisMax
        } else {
            crossAxisMax
        }

    /**
     * A bounded cross axis becomes fixed at its max, so 10..200 becomes 200..200, while
     * 10..Infinity is left unchanged.
     */
    fun copyResolvingCrossAxisMax(): OrientationIndependentConstraints {
        return OrientationIndependentConstraints(
            mainAxisMin,
            mainAxisMax,
            if (crossAxisMax != Constraints.Infinity) crossAxisMax else crossAxisMin,
            crossAxisMax,
        )
    }

    /**
     * Constraints takes minWidth, maxWidth, minHeight and maxHeight in that order, so the
     * cross-axis pair goes first for Vertical.
     */
    fun toConstraints(orientation: LayoutOrientation): Constraints {
        return if (orientation == LayoutOrientation.Horizontal) {
            Constraints(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
        } else {
            Constraints(crossAxisMin, crossAxisMax, mainAxisMin, mainAxisMax)
        }
    }
}
