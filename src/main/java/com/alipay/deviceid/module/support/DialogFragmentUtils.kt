package com.alipay.deviceid.module.support

import androidx.fragment.app.DialogFragment

/**
 * Dialog helpers: [a] closes a dialog fragment, also after its host saved its state.
 */
object DialogFragmentUtils {
    @JvmStatic
    fun a(dialog: DialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
