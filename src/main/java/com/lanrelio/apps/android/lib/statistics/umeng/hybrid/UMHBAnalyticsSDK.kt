/*
 * A single shared instance, built from the application context on the first getInstance, parses
 * each url and dispatches on functionName. Arguments are read by position: the string at index 0
 * for every call that takes one and, for onEventObject only, a JSON object of properties at index
 * 1.
 */
package com.lanrelio.apps.android.lib.statistics.umeng.hybrid

import android.content.Context
import android.webkit.WebView
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

/**
 * Runs the statistics calls that a web page sends as a "umanalytics:" url whose rest is
 * {"functionName": ..., "arguments": [...]}: events, page starts and ends, profile sign-in and
 * sign-off go to Umeng's MobclickAgent.
 */
class UMHBAnalyticsSDK private constructor(private val context: Context) {

    fun execute(url: String, webView: WebView) {
        // substringAfter returns the whole url when the prefix is missing; JSONObject throws
        // JSONException when what is left is not a JSON object.
        val call = JSONObject(url.substringAfter("umanalytics:"))
        val args = call.optJSONArray("arguments")
        // A missing or unknown functionName matches no branch and does nothing.
        when (call.optString("functionName")) {
            "onEvent" -> MobclickAgent.onEvent(context, args?.optString(0))
            "onEventObject" -> {
                val params = args?.optJSONObject(1)
                val map = HashMap<String, Any>()
                params?.keys()?.forEach { map[it] = params.get(it) }
                MobclickAgent.onEventObject(context, args?.optString(0), map)
            }
            "onPageBegin" -> MobclickAgent.onPageStart(args?.optString(0))
            "onPageEnd" -> MobclickAgent.onPageEnd(args?.optString(0))
            "onProfileSignIn" -> MobclickAgent.onProfileSignIn(args?.optString(0))
            "onProfileSignOff" -> MobclickAgent.onProfileSignOff()
        }
    }

    companion object {
        @Volatile
        private var instance: UMHBAnalyticsSDK? = null

        @JvmStatic
        fun getInstance(context: Context): UMHBAnalyticsSDK =
            instance ?: synchronized(this) {
                // Checked again inside the lock so two first callers cannot build two instances;
                // the application context keeps the instance from holding an activity.
                instance ?: UMHBAnalyticsSDK(context.applicationContext).also { instance = it }
            }
    }
}
