/*
 * Adapts up to four optional user actions into a PermissionCallback with no UI of its own. Setters
 * store the actions, and create() returns a callback that forwards each event to the matching
 * action. When no action is set, a rationale is denied, a before-request step proceeds, and a
 * granted or denied result is ignored. The callback reads the fields on each event, so actions set
 * after create() still apply.
 */
package valnetor.android.permission

import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.alipay.deviceid.module.support.Action
import androidx.core.util.Consumer

/**
 * 默认的 [PermissionRequest.Adapter] 实现。
 */
@MainThread
interface DefaultPermissionRequestAdapter : PermissionRequest.Adapter {
    /**
     * 设置获取到权限时的相关回调。
     */
    fun onGranted(action: Action) : DefaultPermissionRequestAdapter

    /**
     * 设置权限被拒绝时的回调。
     */
    fun onDenied(action: Consumer<Array<String>>) : DefaultPermissionRequestAdapter

    /**
     * 设置权限显示说明的回调。未设置时将直接拒绝。
     */
    fun onShowRationale(action: Consumer<PermissionCallback.ShowRationale>) : DefaultPermissionRequestAdapter

    /**
     * 设置权限请求前的回调。未设置时将直接继续请求。
     */
    fun onBeforeRequest(action: Consumer<PermissionCallback.BeforeRequest>) : DefaultPermissionRequestAdapter

    @Keep
    companion object {
        @Keep
        fun newInstance(): DefaultPermissionRequestAdapter = DefaultAdapterImpl()
    }

    /**
     * Holds the four actions; any of them may stay null, and each is replaced by a later call to
     * the same setter.
     */
    private class DefaultAdapterImpl : DefaultPermissionRequestAdapter {
        private var deniedAction: Consumer<Array<String>>? = null
        private var grantedAction: Action? = null
        private var beforeRequestAction: Consumer<PermissionCallback.BeforeRequest>? = null
        private var showRationaleAction: Consumer<PermissionCallback.ShowRationale>? = null

        override fun onGranted(action: Action): DefaultPermissionRequestAdapter = apply {
            grantedAction = action
        }

        override fun onDenied(action: Consumer<Array<String>>): DefaultPermissionRequestAdapter = apply {
            deniedAction = action
        }

        override fun create(): PermissionCallback = object : PermissionCallback {
                // With no rationale action the request is denied; when one is set, it receives the
                // ShowRationale and must itself call deny or openSettings.
                override fun onShowRationale(showRationale: PermissionCallback.ShowRationale) {
                    val action = showRationaleAction
                    if (action != null) {
                        showRationaleAction?.accept(showRationale)
                    } else {
                        showRationale.deny()
                    }
                }

                // With no before-request action the request proceeds; a set action must call
                // proceed or cancel on the BeforeRequest to move the request on.
                override fun onBeforeRequest(beforeRequest: PermissionCallback.BeforeRequest) {
                    val action = beforeRequestAction
                    if (action != null) {
                        beforeRequestAction?.accept(beforeRequest)
                    } else {
                        beforeRequest.proceed()
                    }
                }

                override fun onGranted() {
                    grantedAction?.invoke()
                }

                // Passes the denied permission array through unchanged; nothing happens when no
                // action is set.
                override fun onDenied(permissions: Array<String>) {
                    deniedAction?.accept(permissions)
                }
            }

        override fun onShowRationale(action: Consumer<PermissionCallback.ShowRationale>): DefaultPermissionRequestAdapter = apply {
            showRationaleAction = action
        }

        override fun onBeforeRequest(action: Consumer<PermissionCallback.BeforeRequest>): DefaultPermissionRequestAdapter = apply {
            beforeRequestAction = action
        }

        /**
         * Does nothing; all behaviour lives in the callback returned by create().
         */
        override fun request() = Unit
    }
}
