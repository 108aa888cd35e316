/*
 * Keeps a boolean runtime flag in a small file under the app's OBB directory and offers a delayed
 * data wipe. All of it is off on Android 6.0 (API M) and until enabled is set. readFlag and
 * writeFlag go through obbFlag, which creates the Environment folder when needed and yields null
 * when storage is not mounted; isRuntimeEnabled wraps them with a default of true. runtimeFlag
 * supplies the fallback value, captured once by defaultFlag.
 */
package com.lanrelio.libs.android.main.utils

import android.app.Activity
import android.app.ActivityManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.os.EnvironmentCompat
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.util.AppContext
import java.io.File

object RuntimeFlags {
    private val application get() = AppContext.application
    private val obbFlag: File?
        get() {
            val base = application.obbDir ?: return null
            if (EnvironmentCompat.getStorageState(base) != Environment.MEDIA_MOUNTED) return null
            return runCatching {
                val dir = File(base, "Environment")
                if (!dir.exists()) dir.mkdirs()
                File(dir, "runtime_environment.obb")
            }.onFailure {
                LogUtils.warn(it)
            }.getOrNull()
        }

    var enabled: Boolean = false
        set(value) {
            // On API M the assignment is ignored, so enabled stays false and every feature here
            // stays off.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                field = value
            }
        }

    @JvmStatic
    val isSupported: Boolean get() = Build.VERSION.SDK_INT != Build.VERSION_CODES.M && enabled

    /**
     * Lazy, so the first read fixes the fallback; later changes to runtimeFlag do not reach
     * readFlag.
     */
    private val defaultFlag by lazy { runtimeFlag }

    @JvmStatic
    fun readFlag(): Boolean? {
        if (!isSupported) return null

        val file = obbFlag ?: return null
        // A flag file this large is not one written by writeFlag
        if (file.length() >= 10) return defaultFlag

        return runCatching {
            // A file holding "1" reads as false; any other short readable content reads as true,
            // and a read error falls back to defaultFlag.
            file.readText() != "1"
        }.getOrDefault(defaultFlag)
    }

    // "0" marks the flag as set, "1" as cleared.
    @JvmStatic
    fun writeFlag(flag: Boolean): Boolean {
        if (!isSupported) return false
        // Returns false when unsupported, when the file is unavailable, or when writing throws.
        return (obbFlag ?: return false).runCatching {
            writeText(if (flag) "0" else "1")
        }.isSuccess
    }

    /**
     * Reads as true whenever readFlag gives null; the setter ignores whether writeFlag succeeded.
     */
    @JvmStatic
    var isRuntimeEnabled: Boolean
        get() = readFlag() ?: true
        set(value) {
            writeFlag(value)
        }

    var runtimeFlag: Boolean = true
        @JvmStatic set(value) {
            // While unsupported the assignment is dropped, so runtimeFlag keeps its value, true
            // unless set while supported.
            if (!isSupported) return
            field = value
        }

    @JvmStatic
    @JvmOverloads
    fun clearAppData(activity: Activity? = AppContext.getTopActivity()) {
        if (!isSupported) return

        val activityManager = ContextCompat.getSystemService(application, ActivityManager::class.java) ?: return
        if (activity == null) {
            activityManager.clearApplicationUserData()
            return
        }

        // The task is moved back first and the wipe is posted 250 ms later; with no activity, the
        // wipe happens immediately.
        activity.moveTaskToBack(true)
        activity.window.decorView.postDelayed({
            activityManager.clearApplicationUserData()
        }, 250L)
    }
}
