/*
 * Collects four optional lambdas through chained setters and turns them into a
 * PermissionResultCallback. Each setter on the private implementation stores its lambda in a field
 * and returns the same adapter, so calls can be chained, while the Consumer and Action variants
 * only forward to those lambda setters. create() returns a callback that reads the fields each
 * time it is invoked, so a lambda set after create() still takes effect. When no before-request or
 * rationale lambda is set, the callback falls back to proceed() or cancel() on the object it
 * receives, and a missing granted or denied lambda means nothing happens.
 */
package com.lanrelio.libs.android.support.permission

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.DeniedPermissionRationale
import com.alipay.deviceid.module.support.PermissionRequestRationale
import com.alipay.deviceid.module.support.Action
import androidx.core.util.Consumer

/**
 * 权限请求适配器
 */
@Deprecated("Deprecated", ReplaceWith("DefaultPermissionRequestAdapter", "valnetor.android.permission.DefaultPermissionRequestAdapter"))
interface DefaultPermissionRequestAdapter : PermissionRequestAdapter {

    fun onGranted(action: () -> Unit): DefaultPermissionRequestAdapter

    fun onDenied(action: (Array<String>) -> Unit): DefaultPermissionRequestAdapter

    fun onShowRationale(action: (DeniedPermissionRationale) -> Unit): DefaultPermissionRequestAdapter

    fun onBeforeRequest(action: (PermissionRequestRationale) -> Unit): DefaultPermissionRequestAdapter

    /**
     * 兼容 [onBeforeRequest]
     */
    fun onBeforeRequestCallback(action: Consumer<in PermissionRequestRationale>): DefaultPermissionRequestAdapter = onBeforeRequest(action::accept)

    /**
     * 兼容 [onDenied]
     */
    fun onDeniedCallback(action: Consumer<in Array<String>>): DefaultPermissionRequestAdapter = onDenied(action::accept)

    /**
     * 兼容 [onGranted]
     */
    fun onGrantedCallback(action: Action): DefaultPermissionRequestAdapter = onGranted(action::invoke)

    /**
     * 兼容 [onShowRationale]
     */
    fun onShowRationaleCallback(action: Consumer<in DeniedPermissionRationale>): DefaultPermissionRequestAdapter = onShowRationale(action::accept)

    companion object {
        @Keep
        fun newInstance(): PermissionRequestAdapter = PermissionRequestImpl()
    }

    private class PermissionRequestImpl : DefaultPermissionRequestAdapter {
        /**
         * Each field stays null until its setter runs, and calling the same setter again replaces
         * the earlier lambda instead of adding another one.
         */
        private var grantedAction: (() -> Unit)? = null
        private var deniedAction: ((Array<String>) -> Unit)? = null
        private var rationaleAction: ((DeniedPermissionRationale) -> Unit)? = null
        private var beforeRequestAction: ((PermissionRequestRationale) -> Unit)? = null

        override fun create(): PermissionResultCallback = object : PermissionResultCallback {
            override fun onBeforeRequest(beforeRequest: PermissionRequestRationale) {
                // invoke returns Unit, which is never null, so the ?: fallback runs only when no
                // lambda is set; once a lambda is set, calling proceed() or not is left entirely
                // to it.
                beforeRequestAction?.invoke(beforeRequest) ?: beforeRequest.proceed()
            }

            override fun onShowRationale(showRationale: DeniedPermissionRationale) {
                // Same pattern as onBeforeRequest: without a rationale lambda, the rationale is
                // cancelled right away.
                rationaleAction?.invoke(showRationale) ?: showRationale.cancel()
            }

            override fun onDenied(deniedPermissions: Array<String>) {
                deniedAction?.invoke(deniedPermissions)
            }

            override fun onGranted() {
                grantedAction?.invoke()
            }
        }

        override fun onGranted(action: () -> Unit): DefaultPermissionRequestAdapter {
            grantedAction = action
            return this
        }

        override fun onDenied(action: ((Array<String>) -> Unit)): DefaultPermissionRequestAdapter {
            deniedAction = action
            return this
        }

        override fun onShowRationale(action: ((DeniedPermissionRationale) -> Unit)): DefaultPermissionRequestAdapter {
            rationaleAction = action
            return this
        }

        override fun request() {
            Unit
        }

        override fun onBeforeRequest(action: ((PermissionRequestRationale) -> Unit)): DefaultPermissionRequestAdapter {
            beforeRequestAction = action
            return this
        }
    }
}
