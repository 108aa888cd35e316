package com.lanrelio.libs.android.support.permission

/**
 * A legacy permission request's callbacks: [create] makes the result callback, [request] sends
 * the request (through the proxy that [PermissionRequestFactory] builds).
 */
@Deprecated("Deprecated", ReplaceWith("PermissionRequest.Adapter", "valnetor.android.permission.PermissionRequest"))
interface PermissionRequestAdapter {
    fun create(): PermissionResultCallback

    fun request()
}
