/*
 * Reads the app's label, icon and version data from the Application held by AppContext, so
 * AppContext.initialize must have run before any property is read; only packageInfo is cached, the
 * rest are fetched on every access.
 */
package valnetor.android.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * App
 */
object AppInfo {
    private val packageManager: PackageManager
        get() = AppContext.application.packageManager

    @JvmStatic
    val applicationInfo: ApplicationInfo
        get() = AppContext.application.applicationInfo

    @JvmStatic
    val iconResId: Int
        get() = applicationInfo.icon

    @JvmStatic
    val appLabel: CharSequence
        get() = applicationInfo.loadLabel(packageManager)

    private val packageInfoLazy = lazy {
        packageManager.getPackageInfo(AppContext.application.packageName, 0)
    }

    @JvmStatic
    val packageInfo: PackageInfo
        get() = packageInfoLazy.value

    @Suppress("DEPRECATION")
    @JvmStatic
    val versionCode: Int
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            packageInfo.versionCode
        } else {
            // On API 28 and later the Long code is narrowed with toInt, which keeps only its low
            // 32 bits.
            packageInfo.longVersionCode.toInt()
        }

    @JvmStatic
    val versionName: String
        get() = packageInfo.versionName!!

    @get:RequiresApi(Build.VERSION_CODES.P)
    val longVersionCode: Long
        get() = packageInfo.longVersionCode
}
