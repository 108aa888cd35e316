package com.lanrelio.libs.android.support.permission

import androidx.fragment.app.FragmentManager
import com.alipay.deviceid.module.support.PermissionRequest2

/**
 * 将权限请求委托给 actual 的实现来处理.
 *
 * @see PermissionRequest2
 */
@Deprecated("Deprecated", ReplaceWith("PermissionRequester", "valnetor.android.permission.PermissionRequester"))
interface PermissionRequester {

    /**
     * 根据当前设备状态(是否获得权限, 是否需要提示)发起权限请求或者其他操作.
     *
     * @param request 权限请求, 类型是 [PermissionRequest2].
     */
    fun request(request: PermissionRequest2)

    /**
     * 获取一个 [PermissionRequester] 的 actual 实例.
     *
     * @see PermissionRequestFragment.Companion.obtain
     */
    companion object {
        /**
         * 获取一个 [PermissionRequester] 的 actual 实例.
         *
         * @see PermissionRequestFragment.Companion.obtain
         */
        fun obtain(host: FragmentManager): PermissionRequester {
            // Each call either reuses the fragment tagged in this host or adds one, so a host has
            // a single requester.
            return PermissionRequestFragment.obtain(host)
        }
    }
}
