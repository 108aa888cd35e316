/*
 * Facade that app code calls for analytics. configure writes settings into this object's fields
 * through a builder, and initSdk later copies them into UmengTracker and starts the SDK. The
 * event, device-id and hybrid-URL calls are forwarded to UmengTracker. Most entry points first
 * check the global switch and whether the SDK classes can be loaded, so calls return quietly when
 * analytics is off or absent. configure must run before initSdk, or initSdk throws.
 */
package com.lanrelio.apps.android.lib.statistics

import android.app.Application
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import com.alipay.deviceid.module.support.AppConfig
import com.alipay.deviceid.module.support.Converter
import com.lanrelio.apps.android.lib.statistics.umeng.UmengServiceLocator
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker

/**
 * 埋点统计
 */
@Suppress("unused")
object UmengStatistics {

  private const val appKeyName = "umeng_appkey"

  private val configParams: MutableMap<String, String> = mutableMapOf()

  private var channel = "default"

  private var logEnabled = false

  private var enableNativeLog = true

  private var catchUncaughtExceptions = true

  @JvmStatic
  fun configure(block: Converter<ConfigBuilder, UmengStatistics>): UmengStatistics {
    // The single builder object writes straight into this object's fields, and whatever the
    // Converter returns is returned here.
    return block.apply(ConfigBuilderImpl)
  }

  /**
   * Loads the SDK's config class by name on every call and answers false when it cannot be found.
   */
  private fun hasUmengSdk(): Boolean {
    return try {
      Class.forName("com.umeng.commonsdk.UMConfigure")
      true
    } catch (e: ClassNotFoundException) {
      false
    }
  }

  @JvmStatic
  fun onEvent(context: Context?, eventId: String) {
    onEventWithParams(context, eventId)
  }

  @JvmStatic
  fun onEventWithParams(context: Context?, eventId: String, map: Map<String, String>? = null) {
    // The switch is checked before the null context, and both end the call silently.
    if (!UmengServiceLocator.service.isEnabled()) return
    if (context == null) return
    if (hasUmengSdk()) {
      UmengTracker.trackEvent(context, eventId, map)
    }
  }

  fun getDeviceId(context: Context): String? {
    if (!hasUmengSdk()) return null
    return UmengTracker.getDeviceId(context)
  }

  fun handleHybridUrl(context: Context, webView: WebView, url: String): Boolean {
    if (!UmengServiceLocator.service.isEnabled()) return false
    // Returns false when the SDK is missing, so the URL is not reported as handled.
    return hasUmengSdk() && UmengTracker.executeHybridUrl(context, webView, url)
  }

  fun initSdk(application: Application) {
    if (!UmengServiceLocator.service.isEnabled()) return
    // Only appKey writes to this map, so it is empty exactly when configure never received an
    // AppKeyConfig.
    if (configParams.isEmpty()) {
      throw RuntimeException("埋点统计缺少相关参数")
    }
    val appKey = configParams[appKeyName] ?: return

    if (hasUmengSdk()) {
      // The settings are copied before initUmengSdk because that method reads them; calling it
      // first would start the SDK with UmengTracker's defaults.
      UmengTracker.setAppKey(appKey)
        .setEnableNativeLog(enableNativeLog)
        .setCatchUncaughtExceptions(catchUncaughtExceptions)
        .setLogEnabled(logEnabled)
        .initUmengSdk(application, channel)
    }
  }

  fun configureWebSettings(settings: WebSettings?) {
    UmengServiceLocator.service.isEnabled()
  }

  fun isSdkAvailable(): Boolean {
    return hasUmengSdk()
  }

  interface ConfigBuilder {
    fun enableNativeLog(isOpen: Boolean): ConfigBuilder

    fun appKey(type: AppConfig): ConfigBuilder

    fun channel(channel: String): ConfigBuilder

    fun logEnabled(enable: Boolean): ConfigBuilder

    fun catchUncaughtExceptions(enable: Boolean): ConfigBuilder
  }

  private object ConfigBuilderImpl : ConfigBuilder {
    override fun enableNativeLog(isOpen: Boolean): ConfigBuilder {
      enableNativeLog = isOpen
      return this
    }

    override fun appKey(type: AppConfig): ConfigBuilder {
      // Any other AppConfig kind is ignored, which leaves the key unset and can make initSdk
      // throw.
      if (type is AppConfig.AppKeyConfig) {
        configParams[appKeyName] = type.appKey
      }
      return this
    }

    override fun channel(channel: String): ConfigBuilder {
      UmengStatistics.channel = channel
      return this
    }

    override fun logEnabled(enable: Boolean): ConfigBuilder {
      logEnabled = enable
      return this
    }

    override fun catchUncaughtExceptions(enable: Boolean): ConfigBuilder {
      catchUncaughtExceptions = enable
      return this
    }
  }
}
