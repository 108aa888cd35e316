/*
 * Detects when an install for one environment has replaced an install for the other and asks the
 * user to clear app data. updateEnvironment compares the type stored in the "RuntimeEnvironment"
 * preferences with the current type from GlobalConfigFacade.isDevelopEnv. checkEnvironment turns a
 * non-zero difference into either an immediate data wipe, when there is no foreground activity, or
 * a non-cancelable dialog whose styled text comes from the span helpers. It returns true only when
 * the environment is unchanged.
 */
package com.lanrelio.libs.android.main.utils

import android.app.ActivityManager
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.alipay.deviceid.module.support.NamedPreferences
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.GlobalConfigFacade

object EnvironmentSwitcher {
    private const val KEY_ENVIRONMENT = "environment"
    /**
     * Neither type may be 0, because a stored 0 means no environment has been recorded yet.
     */
    private const val ENV_TYPE_1 = 1
    private const val ENV_TYPE_2 = 2

    private val application get() = AppFacade.getApplication()
    private val activityManager: ActivityManager? by lazy {
        ContextCompat.getSystemService(application, ActivityManager::class.java)
    }
    private val preferences: SharedPreferences by lazy {
        NamedPreferences.get(application, "RuntimeEnvironment")
    }

    /**
     * Builds the warning sentence, a newline scaled to 0.4 as a small gap, then a grey note at 0.8
     * scale saying the app must be restarted by hand after clearing data.
     */
    private fun buildSwitchWarning(cur: String, old: String): CharSequence {
        return SpannableStringBuilder().apply {
            append("检测到当前的「$cur」版本覆盖安装了「$old」版本，环境切换需要清除数据才能继续使用。")
            append('\n')
            append(sizedText("\n", 0.4F))
            append(
                sizedText(
                    "* 清除数据后需要手动重启 APP".colorText(0xFF666666.toInt()),
                    0.8F
                )
            )
        }
    }

    private fun getEnvironmentType(): Int {
        return if (GlobalConfigFacade.isDevelopEnv) ENV_TYPE_1 else ENV_TYPE_2
    }

    private fun sizedText(text: CharSequence, scale: Float) = text.applySpan {
        RelativeSizeSpan(scale)
    }

    private fun boldText(text: CharSequence) = text.applySpan {
        StyleSpan(Typeface.DEFAULT_BOLD.style)
    }

    /**
     * valueOf returns an existing SpannableString itself, so nested helpers such as boldText over
     * colorText stack both spans on one object; EXCLUSIVE_EXCLUSIVE keeps text appended next to it
     * unstyled.
     */
    private fun CharSequence.applySpan(creator: () -> Any) =
        SpannableString.valueOf(this).apply {
            setSpan(creator(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    private fun CharSequence.colorText(color: Int) = applySpan {
        ForegroundColorSpan(color)
    }

    // Stores the current environment type on first run and returns 0;
    // afterwards returns the stored type minus the current one.
    fun updateEnvironment(): Int {
        // Despite its name, oldVersion holds the current environment type.
        val oldVersion = getEnvironmentType()
        val oldEnvironment: Int = preferences.getInt(KEY_ENVIRONMENT, 0)
        if (oldEnvironment == 0) {
            preferences.edit { putInt(KEY_ENVIRONMENT, oldVersion) }
            return 0
        }
        // Example: stored 2 and now develop (1) gives 1, which checkEnvironment treats as a test
        // install over a production one; stored 1 and now 2 gives -1.
        return oldEnvironment - oldVersion
    }

    @JvmStatic
    fun checkEnvironment(): Boolean {
        val diff = updateEnvironment()
        if (diff == 0) return true

        val activity = AppFacade.getTopFragmentActivity()
        if (activity == null) {
            // With no activity to host the dialog, data is cleared at once without asking.
            activityManager?.clearApplicationUserData()
            return false
        }

        (if (diff > 0)
            buildSwitchWarning("测试环境", "生产环境")
        else
            buildSwitchWarning("生产环境", "测试环境")).also {
            // The dialog cannot be dismissed, so the user must either clear data (task moved back,
            // then a wipe after 250 ms) or quit with the task removed.
            AlertDialog.Builder(activity)
                .setTitle("环境切换").setMessage(it)
                .setPositiveButton(
                    boldText("清除数据".colorText(0xFFF44336.toInt()))
                ) { dialog, _ ->
                    activity.moveTaskToBack(true)
                    activity.window.decorView.postDelayed({
                        activityManager?.clearApplicationUserData()
                    }, 250)
                }.setNegativeButton(
                    "取消并退出".colorText(0xFF999999.toInt())
                ) { dialog, _ ->
                    activity.finishAndRemoveTask()
                    dialog.cancel()
                }.setCancelable(false).create().show()
        }
        // Any change returns false, whichever way the user answers.
        return false
    }
}
