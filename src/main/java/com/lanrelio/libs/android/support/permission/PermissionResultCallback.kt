/*
 * Receives the outcome of a deprecated permission request. None of the four methods has a default
 * body, so each implementer must supply all of them.
 */
package com.lanrelio.libs.android.support.permission

import com.alipay.deviceid.module.support.DeniedPermissionRationale
import com.alipay.deviceid.module.support.PermissionRequestRationale

/**
 * Result callback of a legacy permission request.
 */
@Deprecated("Deprecated", ReplaceWith("PermissionCallback", "valnetor.android.permission.PermissionCallback"))
interface PermissionResultCallback {
    fun onGranted()

    /**
     * deniedPermissions is a non-null Kotlin array, so a caller must pass an empty array, never
     * null.
     */
    fun onDenied(deniedPermissions: Array<String>)

    fun onShowRationale(showRationale: DeniedPermissionRationale)

    fun onBeforeRequest(beforeRequest: PermissionRequestRationale)
}
