package com.alipay.deviceid.module.support

import androidx.fragment.app.DialogFragment

/**
 * Dialog helpers: [dismissAllowingStateLoss] closes a dialog fragment, also after its host saved its state.
 */
object DialogFragmentUtils {
    @JvmStatic
    fun dismissAllowingStateLoss(dialog: DialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
