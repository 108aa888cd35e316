package com.alipay.deviceid.module.support

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

/**
 * Retrieves the [ViewModelStoreOwner] installed on this [View]'s tree, or `null` if there is none.
 */
fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? =
    ViewTreeViewModelStoreOwner.get(this)
