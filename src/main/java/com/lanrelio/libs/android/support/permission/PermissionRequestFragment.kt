/*
 * A headless fragment, attached to a FragmentManager under a fixed tag, runs permission requests.
 * It answers at once for undeclared or already granted permissions. Otherwise it lets the callback
 * confirm through onBeforeRequest, asks the system, and on denial offers a rationale that leads to
 * the app settings screen, checking the grant state again when the user comes back. In-flight
 * requests sit in two maps keyed by request codes. A request made before attachment is held until
 * onAttach.
 */
package com.lanrelio.libs.android.support.permission

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alipay.deviceid.module.support.RequestCodes
import com.alipay.deviceid.module.support.DeniedPermissionRationale
import com.alipay.deviceid.module.support.PermissionRequest2
import com.alipay.deviceid.module.support.PermissionRequestRationale
import valnetor.android.logger.Logger

/**
 * PermissionRequester 的缺省实现.
 */
@Deprecated("Deprecated", ReplaceWith("PermissionRequestFragment", "valnetor.android.permission.PermissionRequestFragment"))
class PermissionRequestFragment internal constructor() : Fragment(), PermissionRequester {

    /**
     * 当前进行中的权限请求.
     */
    private val requestCallbacks = ArrayMap<Int, PermissionRequest2>()
    /**
     * requestCallbacks holds requests waiting for a system permission result and settingCallbacks
     * holds those waiting to return from settings, each keyed by its own codes; pendingRequest
     * holds at most one request made before attachment.
     */
    private val settingCallbacks = ArrayMap<Int, PermissionRequest2>()
    private var pendingRequest: PermissionRequest2? = null

    /**
     * 过滤掉没有在 AndroidManifest 中声明以及已经授权的权限.
     */
    private fun filterPermissions(request: PermissionRequest2): Array<String>? {
        // Returns null when the callback has already been answered: onDenied with only the
        // undeclared names if any are missing from the manifest, or onGranted if all are granted.
        // Example: if A is granted and B is declared but not granted, the result is [B].
        val notDeclared = PermissionHelper.filterNotDeclared(request.permissions)
        if (notDeclared.isNotEmpty()) {
            request.callback.onDenied(notDeclared)
            return null
        }

        val notGranted = PermissionHelper.filterNotGranted(request.permissions)
        if (notGranted.isEmpty()) {
            request.callback.onGranted()
            return null
        }
        return notGranted
    }

    /**
     * 跳转到设置界面打开权限.
     */
    private fun requestWithSettings(request: PermissionRequest2) {
        // Checked again because the state may have changed since the first denial; a null result
        // means the callback was already answered.
        val notGranted = filterPermissions(request) ?: return

        // The code is chosen against the keys already waiting in settingCallbacks, independently
        // of requestCallbacks.
        val requestKey = RequestCodes.nextExcept(settingCallbacks.keys)
        val intent = PermissionHelper.getAppSettingsIntent() ?: run {
            request.callback.onDenied(notGranted)
            return
        }

        // Stored before startActivityForResult so onActivityResult can find it; with no context
        // the fragment is unattached and the request is denied at once.
        context?.let {
            settingCallbacks[requestKey] = request
            startActivityForResult(intent, requestKey)
        } ?: run {
            request.callback.onDenied(notGranted)
        }
    }

    /**
     * 从设置界面返回.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Unknown codes, including any left after onDetach cleared the map, are ignored.
        // resultCode and data are not read; the grant state is checked directly instead.
        val request = settingCallbacks.remove(requestCode) ?: return
        val notGranted = PermissionHelper.filterNotGranted(request.permissions)
        if (notGranted.isEmpty()) {
            request.callback.onGranted()
        } else {
            request.callback.onDenied(notGranted)
        }
    }

    override fun onAttach(context: Context) {
        Logger.info("")
        super.onAttach(context)
        // Replayed after super.onAttach so context is non-null and request takes its attached path
        // instead of queuing again.
        pendingRequest?.let { request(it) }
        pendingRequest = null
    }

    override fun onDetach() {
        Logger.info("")
        pendingRequest = null
        // Dropped requests receive no callback; results that arrive later find no entry and are
        // ignored.
        requestCallbacks.clear()
        settingCallbacks.clear()
        super.onDetach()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // grantResults is not read; all of the request's permissions are checked again, not only
        // those just asked for.
        val request = requestCallbacks.remove(requestCode) ?: return
        val notGranted = PermissionHelper.filterNotGranted(request.permissions)
        if (notGranted.isEmpty()) {
            request.callback.onGranted()
        } else {
            // On any denial the callback gets a rationale whose first action goes to settings and
            // whose second reports onDenied with the names still missing.
            val settings = DeniedPermissionRationale(
                notGranted,
                { requestWithSettings(request) },
                { request.callback.onDenied(notGranted) }
            )
            request.callback.onShowRationale(settings)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun request(request: PermissionRequest2) {
        context?.let {
            val notGranted = filterPermissions(request) ?: return
            // onBeforeRequest decides the flow: the first action registers a fresh code and starts
            // the system request, while the second denies without asking.
            val rationale = PermissionRequestRationale(
                notGranted,
                {
                    val requestKey = RequestCodes.nextExcept(requestCallbacks.keys)
                    // Registered before requestPermissions so onRequestPermissionsResult can match
                    // the code.
                    requestCallbacks[requestKey] = request
                    requestPermissions(notGranted, requestKey)
                },
                { request.callback.onDenied(notGranted) }
            )
            request.callback.onBeforeRequest(rationale)
        } ?: run {
            // 未关联到宿主时, 之前挂起的请求按拒绝处理, 只保留最新的请求
            pendingRequest?.let { it.callback.onDenied(it.permissions) }
            pendingRequest = request
        }
    }

    companion object {
        private const val TAG = "com.lanrelio.libs.android.support.permission.PermissionRequestFragment"
        /**
         * 获取已关联到[host]的实例, 没有时创建并添加到[host].
         */
        fun obtain(host: FragmentManager): PermissionRequester {
            // Reuses a PermissionRequestFragment already under TAG; any other fragment under that
            // tag is removed in the same transaction that adds the new one. commit() is
            // asynchronous, so the new fragment may still be unattached when request is first
            // called, and that request then waits in pendingRequest until onAttach.
            val fragment = host.findFragmentByTag(TAG)
            return (fragment as? PermissionRequestFragment) ?: PermissionRequestFragment().also { requestFragment ->
                val fragmentTransaction = host.beginTransaction().apply {
                    fragment?.let { remove(it) }
                    add(requestFragment, TAG)
                }
                fragmentTransaction.commit()
            }
        }
    }
}
