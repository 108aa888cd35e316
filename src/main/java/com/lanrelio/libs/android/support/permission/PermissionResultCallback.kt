package com.lanrelio.libs.android.support.permission

import com.alipay.deviceid.module.support.hl2
import com.alipay.deviceid.module.support.tl

/**
 * Result callback of a legacy permission request.
 */
@Deprecated("Deprecated", ReplaceWith("PermissionCallback", "valnetor.android.permission.PermissionCallback"))
interface PermissionResultCallback {
    fun onGranted()

    fun onDenied(deniedPermissions: Array<String>)

    fun onShowRationale(showRationale: hl2)

    fun onBeforeRequest(beforeRequest: tl)
}
