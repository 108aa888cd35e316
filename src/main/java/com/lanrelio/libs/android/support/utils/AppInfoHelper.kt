/*
 * Deprecated facade that answers app-info queries by forwarding each one to AppInfo. It holds no
 * state of its own: every getter and function reads the matching AppInfo value at the moment it is
 * called. @JvmStatic lets Java callers use calls such as AppInfoHelper.getVersionName() without
 * going through INSTANCE. The ReplaceWith hints let the IDE rewrite call sites to AppInfoUtil.
 */
package com.lanrelio.libs.android.support.utils

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import valnetor.android.util.AppInfo

@Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil", imports = ["valnetor.android.util.AppInfoUtil"]),
        message = "包名变更")
object AppInfoHelper {
    /**
     * 获取当前app的PackageInfo
     */
    @Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil.packageInfo", imports = ["valnetor.android.util.AppInfoUtil"]),
            message = "包名变更")
    @JvmStatic
    val packageInfo: PackageInfo
        get() {
            // The value is not cached here, so each access reads AppInfo.packageInfo again.
            return AppInfo.packageInfo
        }

    /**
     * 获取当前app的ApplicationInfo
     */
    @Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil.applicationInfo", imports = ["valnetor.android.util.AppInfoUtil"]),
            message = "包名变更")
    @JvmStatic
    val applicationInfo: ApplicationInfo
        get() {
            return AppInfo.applicationInfo
        }

    @Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil.getVersionName()", imports = ["valnetor.android.util.AppInfoUtil"]),
            message = "包名变更")
    @JvmStatic
    fun getVersionName(): String {
        // The version getters and the icon and label getters below are plain pass-throughs with no
        // null handling or defaulting here.
        return AppInfo.versionName
    }

    @Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil.getVersionCode()", imports = ["valnetor.android.util.AppInfoUtil"]),
            message = "包名变更")
    @JvmStatic
    fun getVersionCode(): Int {
        return AppInfo.versionCode
    }

    @JvmStatic
    @Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil.getIconRes()", imports = ["valnetor.android.util.AppInfoUtil"]),
            message = "包名变更")
    fun getIconRes(): Int {
        return AppInfo.iconResId
    }


    @JvmStatic
    @Deprecated(replaceWith = ReplaceWith(expression = "AppInfoUtil.getName()", imports = ["valnetor.android.util.AppInfoUtil"]),
            message = "包名变更")
    fun getName(): CharSequence {
        return AppInfo.appLabel
    }

}
