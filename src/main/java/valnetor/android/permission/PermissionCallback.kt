package valnetor.android.permission

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.annotation.Size
import kotlin.jvm.JvmField

/**
 * 返回权限请求状态的回调。
 *
 * 注意一些回调方法不是一定会触发。关于每个方法的含义参见内部的介绍。
 */
@MainThread
interface PermissionCallback {
    /**
     * 权限请求结果接口。请求完成后，权限均被获取时的回调。
     */
    fun onGranted()

    /**
     * 权限请求结果接口。请求完成后，权限被拒绝时的回调。
     *
     * @param deniedPermissions 拒绝的权限列表。不为空。
     */
    fun onDenied(@Size(min = 1) deniedPermissions: Array<String>)

    /**
     * 权限请求的交互中显示说明的回调。
     *
     * @param showRationale 处理交互中显示说明相关逻辑的接口。
     */
    fun onShowRationale(showRationale: ShowRationale)

    /**
     * 权限请求开始前的回调。
     *
     * @param beforeRequest 处理权限请求前相关逻辑的接口。
     */
    fun onBeforeRequest(beforeRequest: BeforeRequest)

    /**
     * 返回处理权限请求前相关逻辑的接口。
     *
     * @param context 附加内容相关的上下文。
     * @param permissions 请求的权限列表。
     * @param proceedAction 请求继续请求的回调。
     * @param cancelAction 请求取消请求的回调。
     */
    class BeforeRequest internal constructor(
        @JvmField
        val context : Context,
        @JvmField
        val permissions: Array<String>,
        private var proceedAction: (() -> Unit),
        private var cancelAction: (() -> Unit)
    ) {
        // 仅首次调用 cancel 或 proceed 时生效
        private var pending = true

        /** 取消权限请求。 */
        fun cancel() {
            // Only the first call of cancel or proceed runs an action; every later call of either
            // does nothing. This lets a button and the dialog's dismiss listener both report
            // without running twice.
            if (pending) {
                cancelAction.invoke()
            }

            pending = false
        }

        /** 继续权限请求，之后将请求权限。 */
        fun proceed() {
            if (pending) {
                proceedAction.invoke()
            }

            pending = false
        }
    }

    /**
     * 返回处理权限请求的权限说明时的相关逻辑的接口。
     *
     * @param context 附加内容相关的上下文。
     * @param permissions 请求的权限列表。
     * @param settingAction 请求去设置为权限后的回调。可进入设置界面进行权限设置。
     * @param deniedAction 请求取消请求到权限的回调。
     */
    class ShowRationale internal constructor(
        @JvmField val context : Context,
        @JvmField val permissions: Array<String>,
        private val settingAction: (() -> Unit),
        private val deniedAction: (() -> Unit)
    ) {
        // 仅首次调用 deny 或 openSettings 时生效
        private var pending = true

        /** 拒绝满足权限。 */
        fun deny() {
            // Same rule: whichever of deny or openSettings is called first wins, and later calls
            // are dropped.
            if (pending) {
                deniedAction()
            }

            pending = false
        }

        /** 用于进入设置界面。 */
        fun openSettings() {
            if (pending) {
                settingAction()
            }

            pending = false
        }
    }

    /**
     * 用于创建 [PermissionCallback] 的接口。
     */
    interface Factory {
        @Keep
        fun create() : PermissionCallback
    }
}
