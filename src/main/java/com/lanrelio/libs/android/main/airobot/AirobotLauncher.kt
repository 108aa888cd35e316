/*
 * Launches the AI robot screen in one of two modes, chosen by a flag kept in private shared
 * preferences. The object's init block sets the robot city code on first access, so calling init()
 * or any other member sets it before a launch. Each start method first writes the banner id and
 * the entry marker into AirobotLocal. It then opens AiPresentationActivity in entry mode, or
 * MainAiActivity otherwise.
 */
package com.lanrelio.libs.android.main.airobot

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.bratetra.ui.activity.AiPresentationActivity
import com.bratetra.ui.activity.MainAiActivity
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.mobile.ai.main.repository.local.AirobotLocal
import com.lanrelio.mobile.ai.utils.AirobotEnumCityCode

/**
 * AI 机器人启动类，聚合所有启动机器人的入口。
 */
object AirobotLauncher {
    /**
     * Opened on the first read or write of isEntryMode, not when the object is first accessed.
     */
    private val prefs: SharedPreferences by lazy {
        resolveApplication().getSharedPreferences("airobot_change", Context.MODE_PRIVATE)
    }

    init {
        // 设置 airobot 的城市编码
        AirobotLocal.setCityId(AirobotEnumCityCode.DLSMY.cityCode)
    }

    private fun resolveApplication(): Application {
        return AppFacade.getApplication()
    }

    /** true 使用入口模式，false 使用单模态模式 */
    @JvmStatic
    var isEntryMode: Boolean
        get() = prefs.getString("airobot", "singleEntry") == "entry"
        set(value) {
            // A missing key reads as "singleEntry", so isEntryMode stays false until true is
            // stored here.
            prefs.edit {
                putString("airobot", if (value) "entry" else "singleEntry")
            }
        }

    /** 初始化，调用时会触发城市编码的设置。 */
    @JvmStatic
    fun init() {}

    /** 启动 AI 机器人 */
    @JvmStatic
    @JvmOverloads
    fun startAirobot(context: Context = resolveApplication()) {
        AirobotLocal.saveAirobotBannerId("")
        val intent = if (isEntryMode) {
            // 入口模式
            AirobotLocal.setEntry(null)
            Intent(context, AiPresentationActivity::class.java)
        } else {
            // 单模态模式
            AirobotLocal.setEntry("single")
            Intent(context, MainAiActivity::class.java)
        }
        // Starting an activity from a non-Activity context, such as the default Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** 启动 AI 机器人（从 Fragment） */
    @JvmStatic
    fun startAirobotFromFragment(fragment: Fragment) {
        AirobotLocal.saveAirobotBannerId("")
        val intent = if (isEntryMode) {
            // 入口模式
            AirobotLocal.setEntry(null)
            Intent(fragment.requireContext(), AiPresentationActivity::class.java)
        } else {
            // 单模态模式
            AirobotLocal.setEntry("single")
            Intent(fragment.requireContext(), MainAiActivity::class.java)
        }
        // Started through the fragment, so no task flag is added; requireContext above throws if
        // the fragment is not attached.
        fragment.startActivity(intent)
    }
}
