package com.lanrelio.apps.android.lib.statistics.umeng.hybrid

import android.content.Context
import com.umeng.commonsdk.UMConfigure

/**
 * Starts Umeng's common SDK for the app and the web pages it shows (hybrid statistics).
 */
object UMHBCommonSDK {
    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String?) {
        UMConfigure.init(context, appKey, channel, deviceType, pushSecret)
    }
}
