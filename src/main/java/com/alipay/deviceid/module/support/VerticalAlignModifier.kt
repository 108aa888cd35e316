/*
 * Sets a vertical alignment in parent data: modifyParentData reuses an incoming VerticalAlignData,
 * or creates one, and overwrites its alignment with a value computed from vertical. The incoming
 * object is changed in place and returned rather than copied. Equality and hashing use only
 * vertical, so inspectorInfo never affects whether two modifiers are equal.
 */
package com.alipay.deviceid.module.support

import androidx.compose.foundation.layout.o
import androidx.compose.ui.platform.h0
import androidx.compose.ui.platform.i0
import androidx.compose.ui.unit.b

class VerticalAlignModifier(
    val vertical: androidx.compose.ui.b.c,
    inspectorInfo: (h0) -> Unit
) : i0(inspectorInfo), ModifierElement {

    override fun b.modifyParentData(parentData: Any?): VerticalAlignData =
        (parentData as? VerticalAlignData ?: VerticalAlignData()).also {
            it.alignment = o.Companion.j(vertical)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherModifier = (other as? VerticalAlignModifier) ?: return false
        return vertical == otherModifier.vertical
    }

    override fun hashCode(): Int {
        return vertical.hashCode()
    }

    override fun toString(): String {
        return "VerticalAlignModifier(vertical=$vertical)"
    }
}
