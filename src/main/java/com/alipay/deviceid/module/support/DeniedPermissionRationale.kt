package com.alipay.deviceid.module.support

/**
 * Legacy permission request's explanation after a denial: [openSettings] opens the app's settings to grant
 * the [permissions], [cancel] leaves them denied. Only the first call of either runs.
 */
class DeniedPermissionRationale(
    @JvmField val permissions: Array<String>,
    private val settingAction: () -> Unit,
    private val deniedAction: () -> Unit
) {
    private var pending = true

    fun cancel() {
        if (pending) deniedAction()
        pending = false
    }

    fun openSettings() {
        if (pending) settingAction()
        pending = false
    }
}
