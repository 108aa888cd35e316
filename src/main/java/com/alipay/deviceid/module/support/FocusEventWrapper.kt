package com.alipay.deviceid.module.support

import androidx.compose.ui.focus.c
import androidx.compose.ui.focus.g
import androidx.compose.ui.focus.o
import androidx.compose.ui.node.b
import androidx.compose.ui.node.m

/**
 * Layout node wrapper that reports focus state changes to its [FocusStateObserver] modifier.
 */
class FocusEventWrapper(wrapped: m, modifier: FocusStateObserver) :
    b<FocusStateObserver>(wrapped, modifier) {

    override fun S2() {
        super.S2()
        // Nearest focus node: first along the wrapped chain, then among the layout node's children.
        val focusNode = D2().g2(false) ?: w2().c(excludeDeactivated = false)
        val modifier = o3()

        // Without a focus node the state defaults to Inactive.
        modifier.onFocusStateChanged(focusNode?.o3()?.focusState ?: o.Inactive)
    }

    override fun Y2(focusState: FocusStatus) {
        // Notify the modifier that the focus state has changed.
        o3().onFocusStateChanged(focusState)

        // Propagate further only when the modifier local allows it.
        if (T2(g.d())) {
            // The modifier has already been notified, so it sees every change even when
            // propagation stops here.
            super.Y2(focusState)
        }
    }
}
