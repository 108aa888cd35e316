package com.alipay.deviceid.module.support

/**
 * Modifier element that receives focus events.
 */
interface FocusEventReceiver : ElementModifier {
    /**
     * Called with a focus event.
     */
    fun onFocusEvent(focusState: FocusEvent)
}
