package com.alipay.deviceid.module.support

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import valnetor.android.main.appversion.AppVersionViewModel

/**
 * Hands the update dialog's answer back to the screen that offered the update.
 */
class UpdateActionListener(private val host: AppUpdate) {

    /** The user put the update off: a prompt he did not ask for is not shown again today. */
    fun onCancel() {
        if (!host.isActive() && host is ViewModelStoreOwner) {
            ViewModelProvider(host)[AppVersionViewModel::class.java].recordPromptShown()
        }
    }
}
