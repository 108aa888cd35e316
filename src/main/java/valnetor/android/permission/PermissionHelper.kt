/*
 * Wraps runtime-permission queries made against the current Application. It checks whether runtime
 * checks apply, reads the manifest's declared permissions once, and filters permission lists by
 * grant state or by declaration. It also finds a settings screen to open and builds
 * PermissionRequest.Factory instances bound to a requester taken from a FragmentManager. Both lazy
 * values are computed on first access and then kept for the life of the object.
 */
package valnetor.android.permission

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.MainThread
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext

object PermissionHelper {
    private const val TAG = "PermissionHelper"
    private val application: Application
        get() = AppContext.application
    /** 判断是否支持 runtime double check */
    @JvmStatic
    val isTargetSdkSupported: Boolean by lazy {
        // The result is true only when both the device API level and the app's target SDK are at
        // least Build.VERSION_CODES.M, since both are needed before runtime grants apply.
        val targetSdkVersion = application.applicationInfo.targetSdkVersion
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M }
    /** 返回在 AndroidManifest 中声明的权限 */
    @JvmStatic
    val manifestPermissions: Array<String> by lazy {
        // Missing requestedPermissions, or any failure in the package lookup, gives an empty
        // array, so isDeclaredInManifest then returns false for every permission.
        return@lazy try {
            application
                .packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions ?: arrayOf()
        } catch (e: Throwable) {
            Logger.warnWithTagAndThrowable(TAG, "获取在 AndroidManifest 中声明的权限时发生错误", e)
            arrayOf()
        }
    }

    /**
     * Keeps input order; for example [CAMERA, READ_CONTACTS] with CAMERA already granted gives
     * [READ_CONTACTS].
     */
    @JvmStatic fun filterNotGranted(target: Collection<String>) = target.filterNot(PermissionHelper::isGranted)
    @JvmStatic fun filterNotGrantedArray(target: Array<String>) = target.filterNot(PermissionHelper::isGranted).toTypedArray()
    /**
     * Keeps only the permissions that are absent from manifestPermissions, in input order.
     */
    @JvmStatic fun filterUndeclared(target: Collection<String>) = target.filterNot(PermissionHelper::isDeclaredInManifest)
    @JvmStatic fun filterUndeclaredArray(target: Array<String>) = target.filterNot(PermissionHelper::isDeclaredInManifest).toTypedArray()

    /**
     * 返回系统的 [Settings.ACTION_APPLICATION_DETAILS_SETTINGS] 应用权限管理页面
     * 值为 null 代表手机不支持该页面
     */
    @SuppressLint("QueryPermissionsNeeded")
    @JvmStatic
    fun appSettingsIntent(): Intent? {
        val packageManager = application.packageManager
        // Tries three intents in turn and returns the first one that resolves: this app's detail
        // page, then the general app list, then the all-apps list; returns null when none
        // resolves.
        with(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", application.packageName, null))) {
            if (resolveActivity(packageManager) != null) return this
        }
        with(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)) {
            if (resolveActivity(packageManager) != null) return this
        }
        with(Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)) {
            if (resolveActivity(packageManager) != null) return this
        }
        return null
    }

    /** 判断权限是否授予 */
    @JvmStatic
    fun isGranted(permission: String) =
        PermissionChecker.checkSelfPermission(application, permission) == PermissionChecker.PERMISSION_GRANTED

    /** 判断权限是否在 AndroidManifest 中声明过 */
    @JvmStatic
    fun isDeclaredInManifest(permission: String) = manifestPermissions.contains(permission)

    /**
     * Picks the host from the top activity. A FragmentActivity uses its support manager, any other
     * activity uses the platform manager, and no activity gives a factory without a requester.
     */
    @Deprecated("请使用带有 host 参数的 newRequest 方法代替", ReplaceWith("newRequest(host: FragmentManager)"))
    @JvmStatic
    @MainThread
    fun newRequest() = when (val host = AppContext.getTopActivity()) {
        is FragmentActivity -> newRequestForFragment(host.supportFragmentManager)
        // A null requester makes Factory.request report every permission as denied right away.
        null                -> PermissionRequest.Factory(null)
        else                -> newRequest(host.fragmentManager)
    }

    /**
     * @param host 请使用宿主 Activity 中携带的 FragmentManager
     *             * 不要使用 Activity.fragmentManager
     *             * 不要使用 Fragment.getChildFragmentManager() 如果你想使用 Fragment 处理申请请使用 newRequestForFragment
     */
    @JvmStatic
    @MainThread
    fun newRequest(host: android.app.FragmentManager) = PermissionRequest.Factory(PermissionRequester.getRequester(host))
    /**
     * @param host 请使用宿主 Fragment 携带的 FragmentManager
     *             * 不要使用 Fragment 携带的 FragmentManager
     *             * 不要使用 Activity 携带的 FragmentManager 如果你想使用 Activity 处理申请请使用 newRequest
     */
    @JvmStatic
    @MainThread
    fun newRequestForFragment(host: androidx.fragment.app.FragmentManager) = PermissionRequest.Factory(PermissionRequester.getSupportRequester(host))

    /** 返回的布尔值指示系统是否建议显示 permission rationale UI */
    @JvmStatic fun shouldShowRationale(permission: String) =
        AppContext.getTopActivity()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } ?: true
}
