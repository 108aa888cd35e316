package com.alipay.deviceid.module.support

/**
 * Legacy permission request's step before the system request: [proceed] goes on to request the
 * [permissions], [cancel] cancels (they are then denied). Only the first call of either runs.
 */
class PermissionRequestRationale(
    @JvmField val permissions: Array<String>,
    private val proceedAction: () -> Unit,
    private val cancelAction: () -> Unit
) {
    private var pending = true

    fun cancel() {
        if (pending) cancelAction()
        pending = false
    }

    fun proceed() {
        if (pending) proceedAction()
        pending = false
    }
}
