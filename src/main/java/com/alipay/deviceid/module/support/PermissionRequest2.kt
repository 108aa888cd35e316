/*
 * Bundles an array of permission names with a PermissionResultCallback in one deprecated holder
 * whose replacement is PermissionRequest.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.support.permission.PermissionResultCallback

@Deprecated(
    message = "Deprecated",
    replaceWith = ReplaceWith(
        "PermissionRequest",
        "valnetor.android.permission.PermissionRequest"
    )
)
class PermissionRequest2(
    val permissions: Array<String>,
    val callback: PermissionResultCallback
)
