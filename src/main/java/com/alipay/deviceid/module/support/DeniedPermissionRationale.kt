package com.alipay.deviceid.module.support

/**
 * Legacy permission request's explanation after a denial: [b] opens the app's settings to grant
 * the permissions [a], [a] leaves them denied. Only the first call of either runs.
 */
class DeniedPermissionRationale(
    @JvmField val a: Array<String>,
    private val settingAction: () -> Unit,
    private val deniedAction: () -> Unit
) {
    private var pending = true

    fun a() {
        if (pending) deniedAction()
        pending = false
    }

    fun b() {
        if (pending) settingAction()
        pending = false
    }
}
