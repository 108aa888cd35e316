package com.alipay.deviceid.module.support

import androidx.compose.ui.Modifier

/**
 * Modifier element that writes its focus settings into a shared FocusPropertiesState.
 */
internal interface FocusPropertiesApplier : Modifier.Element {

    /**
     * Applies this modifier's settings to [focusProperties].
     */
    fun applyFocusProperties(focusProperties: androidx.compose.ui.focus.FocusProperties)
}
