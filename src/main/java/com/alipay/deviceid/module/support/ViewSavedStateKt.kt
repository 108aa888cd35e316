package com.alipay.deviceid.module.support

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Retrieves the [SavedStateRegistryOwner] installed on this [View]'s tree, or `null` if there is none.
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    androidx.savedstate.ViewTreeSavedStateRegistryOwner.get(this)
