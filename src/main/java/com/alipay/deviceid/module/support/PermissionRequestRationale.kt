package com.alipay.deviceid.module.support

/**
 * Legacy permission request's step before the system request: [b] goes on to request the
 * permissions [a], [a] cancels (they are then denied). Only the first call of either runs.
 */
class PermissionRequestRationale(
    @JvmField val a: Array<String>,
    private val proceedAction: () -> Unit,
    private val cancelAction: () -> Unit
) {
    private var pending = true

    fun a() {
        if (pending) cancelAction()
        pending = false
    }

    fun b() {
        if (pending) proceedAction()
        pending = false
    }
}
