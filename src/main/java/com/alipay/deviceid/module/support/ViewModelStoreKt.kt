package com.alipay.deviceid.module.support

import android.view.View

/**
 * Retrieves the [ViewModelStoreOwner] installed on this [View]'s tree, or `null` if there is none.
 */
fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? =
    ViewTreeViewModelOwners.get(this)
