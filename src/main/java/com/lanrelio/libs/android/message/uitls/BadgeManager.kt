package com.lanrelio.libs.android.message.uitls

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import valnetor.android.permission.PermissionHelper
import valnetor.android.util.AppContext

/**
 * The unread count on the app's launcher icon: kept in preferences and sent to the launcher
 * with the common badge broadcast.
 */
object BadgeManager {
    private const val KEY_COUNT = "badge_count"

    private val preferences
        get() = AppContext.application.getSharedPreferences("message_badge", Context.MODE_PRIVATE)

    /** Badges need the notification permission from Android 13. */
    @JvmStatic
    fun requestPermission() {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT >= 33 && !PermissionHelper.isGranted(permission)) {
            PermissionHelper.newRequest().setPermissions(permission).defaultAdapter().request()
        }
    }

    @JvmStatic
    fun getBadgeCount(): Int = preferences.getInt(KEY_COUNT, 0)

    @JvmStatic
    fun saveBadgeCount(count: Int) = updateBadge(count > 0, count)

    /** Shows [count] on the icon, or clears it when [show] is false. */
    @JvmStatic
    fun updateBadge(show: Boolean, count: Int) {
        val value = if (show) count.coerceAtLeast(0) else 0
        preferences.edit().putInt(KEY_COUNT, value).apply()
        val app = AppContext.application
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component ?: return
        app.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", value)
            .putExtra("badge_count_package_name", app.packageName)
            .putExtra("badge_count_class_name", launcher.className))
    }
}
