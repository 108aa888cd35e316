/*
 * Wraps direct calls into the analytics, crash, launch-tracing and network-monitoring SDKs. The
 * trace, device, hybrid, init, profile and event methods first ask UmengServiceLocator's switch
 * and return early when it is off. Settings are held in private fields filled by the chained
 * setters, and these must be called before initUmengSdk because it reads them. The OkHttp listener
 * and interceptor factories hand out SDK objects without checking the switch.
 */
package com.lanrelio.apps.android.lib.statistics.umeng

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.efs.sdk.launch.LaunchManager
import com.efs.sdk.net.OkHttpInterceptor
import com.efs.sdk.net.OkHttpListener
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.umcrash.UMCrash
import com.lanrelio.apps.android.lib.statistics.umeng.hybrid.UMHBAnalyticsSDK
import com.lanrelio.apps.android.lib.statistics.umeng.hybrid.UMHBCommonSDK
import java.net.URLDecoder
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * 友盟统计 SDK 调用封装
 */
object UmengTracker {

  private var logEnabled: Boolean = false

  private var catchUncaughtExceptions: Boolean = false

  private var enableNativeLog: Boolean = true

  /**
   * Empty until setAppKey runs; initUmengSdk passes whatever value is held here.
   */
  private var appKey: String = ""

  fun tracePageCreate(activity: Activity) {
    if (!UmengServiceLocator.service.isEnabled()) return
    LaunchManager.onTracePage(activity, "page_onCreate", true)
  }

  fun tracePageRestart(activity: Activity) {
    if (!UmengServiceLocator.service.isEnabled()) return
    LaunchManager.onTracePage(activity, "page_onReStart", true)
  }

  fun tracePageResume(activity: Activity) {
    if (!UmengServiceLocator.service.isEnabled()) return
    // Resume is the only page stage that passes false as the last flag; its meaning is defined by
    // LaunchManager.
    LaunchManager.onTracePage(activity, "page_onResume", false)
  }

  fun tracePageStart(activity: Activity) {
    if (!UmengServiceLocator.service.isEnabled()) return
    LaunchManager.onTracePage(activity, "page_onStart", true)
  }

  fun tracePageStop(activity: Activity) {
    if (!UmengServiceLocator.service.isEnabled()) return
    LaunchManager.onTracePage(activity, "page_onStop", true)
  }

  fun traceAppCreate(application: Application) {
    if (!UmengServiceLocator.service.isEnabled()) return
    LaunchManager.onTraceApp(application, "app_onCreate", false)
  }

  fun traceAppAttachBaseContext(application: Application) {
    if (!UmengServiceLocator.service.isEnabled()) return
    LaunchManager.onTraceApp(application, "app_attachBaseContext", false)
  }

  fun traceAppAttachBaseContextSync(application: Application) {
    if (!UmengServiceLocator.service.isEnabled()) return
    // Uses the same stage name as traceAppAttachBaseContext and differs only in passing true.
    LaunchManager.onTraceApp(application, "app_attachBaseContext", true)
  }

  fun getOkHttpListener(): EventListener.Factory {
    return OkHttpListener.get()
  }

  fun getMacAddress(context: Context): String? {
    // When disabled this returns an empty string, not null, so a null check alone cannot detect
    // the off state.
    if (!UmengServiceLocator.service.isEnabled()) return ""
    return DeviceConfig.getMac(context)
  }

  fun getDeviceId(context: Context): String? {
    if (!UmengServiceLocator.service.isEnabled()) return ""
    return DeviceConfig.getDeviceIdForGeneral(context)
  }

  fun createInterceptor(): Interceptor {
    return OkHttpInterceptor()
  }

  fun executeHybridUrl(context: Context, webView: WebView, url: String): Boolean {
    if (!UmengServiceLocator.service.isEnabled()) return false
    try {
      // The decoded URL is what gets executed, but the marker is searched for in the raw url.
      // Malformed escapes throw here, are caught and yield false. For example, any url containing
      // umanalytics is consumed and returns true, and every other url returns false.
      val decodeUrl = URLDecoder.decode(url, "UTF-8")
      if (url.contains("umanalytics")) {
        UMHBAnalyticsSDK.getInstance(context).execute(decodeUrl, webView)
        return true
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return false
  }

  @SuppressLint("WrongConstant")
  fun initUmengSdk(application: Application, channel: String) {
    if (!UmengServiceLocator.service.isEnabled()) return
    // The crash SDK receives its native-log flag through a Bundle before the common init call, and
    // the log and exception flags are applied after it.
    UMConfigure.setEncryptEnabled(true)
    val bundle = Bundle().apply {
      putBoolean("enableNativeLog", enableNativeLog)
    }
    UMCrash.initConfig(bundle)
    UMHBCommonSDK.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    MobclickAgent.setCatchUncaughtExceptions(catchUncaughtExceptions)
    UMConfigure.setLogEnabled(logEnabled)
  }

  fun setAppKey(appKey: String): UmengTracker {
    this.appKey = appKey
    return this
  }

  fun setCatchUncaughtExceptions(enable: Boolean): UmengTracker {
    this.catchUncaughtExceptions = enable
    return this
  }

  fun setLogEnabled(enable: Boolean): UmengTracker {
    this.logEnabled = enable
    return this
  }

  fun setEnableNativeLog(enable: Boolean): UmengTracker {
    this.enableNativeLog = enable
    return this
  }

  fun signInProfile(accountType: String?, userId: String) {
    if (!UmengServiceLocator.service.isEnabled()) return
    // A null or empty account type uses the one-argument sign-in, so the profile is recorded
    // without a provider; reportUser(null, id) takes this path.
    if (accountType.isNullOrEmpty()) {
      MobclickAgent.onProfileSignIn(userId)
    } else {
      MobclickAgent.onProfileSignIn(accountType, userId)
    }
  }

  fun signOutProfile() {
    if (!UmengServiceLocator.service.isEnabled()) return
    MobclickAgent.onProfileSignOff()
  }

  fun trackEvent(context: Context, eventId: String, map: Map<String, String>?) {
    if (!UmengServiceLocator.service.isEnabled()) return
    // An empty map is treated like null and sends a plain event instead of an event with an empty
    // attribute object.
    if (map.isNullOrEmpty()) {
      MobclickAgent.onEvent(context, eventId)
    } else {
      MobclickAgent.onEventObject(context, eventId, map)
    }
  }
}
