/*
 * Static helpers for the application's runtime permissions, each working on the Application taken
 * from AppContext. Granted state comes from PermissionChecker, while declared state comes from the
 * manifest permission list read through the package manager. Other helpers check whether both the
 * device and the app's target SDK support runtime permissions, build a PermissionRequestFactory
 * bound to a FragmentManager, pick a settings screen intent, and ask the current top activity
 * whether a rationale should be shown.
 */
package com.lanrelio.libs.android.support.permission

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext

@Deprecated("Deprecated", ReplaceWith("PermissionHelper", "valnetor.android.permission.PermissionHelper"))
object PermissionHelper {

    /**
     * Read on every access and never cached, so each call sees whatever AppContext.application
     * holds at that moment.
     */
    private val application: Application
        get() = AppContext.application

    /**
     * 检查是否已授予指定权限
     *
     * @param permission 权限名
     * @return 已授予返回 true，否则 false
     */
    @JvmStatic
    fun isGranted(permission: String): Boolean = PermissionChecker.checkSelfPermission(application, permission) == PermissionChecker.PERMISSION_GRANTED

    /**
     * 该方法会基于`AndroidManifest.xml`检查权限是否已声明
     *
     * @param permission 权限名
     * @return 已声明返回 true，否则 false
     */
    @JvmStatic
    fun isDeclared(permission: String) = permission in declaredPermissions

    /**
     * Queried again on every access. requestedPermissions can be null when the manifest declares
     * no permissions, and that case becomes an empty array. Any exception is logged and also
     * yields an empty array, so isDeclared then returns false for every permission.
     */
    val declaredPermissions: Array<String>
        @JvmStatic
        get() = try {
            application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: arrayOf()
        } catch (e: Throwable) {
            Logger.warnWithThrowable("在获取 Manifest 中已声明的权限时发生错误", e)
            arrayOf()
        }

    /**
     * Judge device `sdk_version >= 23` and app `targetSdkVersion >= 23`
     */
    @JvmStatic
    val isRuntimePermissionSupported: Boolean
        get() {
            val targetSdkVersion = application.applicationInfo.targetSdkVersion
            // Both values must reach M (API 23). For example, a device on API 30 running an app
            // with targetSdkVersion 22 gives false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    targetSdkVersion >= Build.VERSION_CODES.M
        }

    /**
     * Returns the permissions that are not granted
     */
    @JvmStatic
    fun filterNotGranted(target: Array<String>): Array<String> {
        // Each element is checked on its own, and the input order and any duplicates are kept in
        // the result.
        val permissions = target.filterNot(this::isGranted)
        return permissions.toTypedArray()
    }

    /**
     * Returns the permissions that are not declared in the manifest
     */
    @JvmStatic
    fun filterNotDeclared(target: Array<String>): Array<String> {
        // The manifest list is read once here rather than once per element, which is what calling
        // isDeclared inside the filter would do.
        val declaredPermissions = declaredPermissions
        return target.filterNot(declaredPermissions::contains).toTypedArray()
    }

    /**
     * @param manager 所使用的 FragmentManager，为 null 时使用顶部 Activity 的 FragmentManager
     * @return [PermissionRequestFactory] 实例
     */
    @JvmStatic
    @JvmOverloads
    fun createRequest(manager: FragmentManager? = null): PermissionRequestFactory =
        PermissionRequestFactory(manager ?: (AppContext.getTopActivity() as? FragmentActivity)?.supportFragmentManager)

    /**
     * Obtains an intent for the app's settings page, or null if none can be resolved
     */
    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun getAppSettingsIntent(): Intent? {
        val packageManager = application.packageManager
        // Intents are tried from most specific to most general: this app's details page, then the
        // application list, then the list of all applications. The first one that some activity
        // can resolve is returned.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", application.packageName, null))
        if (intent.resolveActivity(packageManager) != null) {
            return intent
        }
        val settingIntent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
        if (settingIntent.resolveActivity(packageManager) != null) {
            return settingIntent
        }
        val allSettingIntent = Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
        if (allSettingIntent.resolveActivity(packageManager) != null) {
            return allSettingIntent
        }
        return null
    }

    /**
     * 基于 [ActivityCompat.shouldShowRequestPermissionRationale] 判断是否需要展示权限说明，没有顶部 Activity 时返回 true
     */
    fun shouldShowRationale(permission: String) = AppContext.getTopActivity()?.let {
        // With no top activity the let block is skipped and ?: gives true, so callers treat that
        // case as needing a rationale.
        ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
    } ?: true
}
