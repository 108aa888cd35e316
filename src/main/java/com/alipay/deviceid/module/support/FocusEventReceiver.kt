package com.alipay.deviceid.module.support

/**
 * Modifier element that receives focus events.
 */
interface FocusEventReceiver : androidx.compose.ui.Modifier.Element {
    /**
     * Called with a focus event.
     */
    fun onFocusEvent(focusState: androidx.compose.ui.focus.FocusState)
}
