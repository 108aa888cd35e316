/*
 * Holds process-wide settings for the web container as one singleton: cache location, user agent,
 * text zoom bounds, JS bridge handler factories, client delegates and the view factory. Its init
 * block runs on first access and, in Android 9+ secondary processes, sets the WebView data
 * directory suffix, so the object must be touched before any WebView is created in that process;
 * otherwise the suffix is rejected and only logged.
 */
package com.lanrelio.libs.android.webcontainer

import android.app.Application
import android.os.Build
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.DrawableRes
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JsBridge
import com.alipay.deviceid.module.support.WebViewCityConfig
import com.alipay.deviceid.module.support.WebChromeClientDelegate
import com.alipay.deviceid.module.support.WebViewClientDelegate
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeVersion
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import valnetor.android.util.AppProcess
import java.io.File

object WebContainerSettings {
    private const val TAG = "WebContainerSettings"

    private val application: Application
        get() = AppContext.application

    // 缓存文件存放目录名称
    var cacheDirname: String = "WebContainer"

    /**
     * Recomputed on each read, so changing cacheDirname later changes the path returned.
     */
    val cacheDirPath: String
        get() = File(application.cacheDir, cacheDirname).absolutePath

    var customUserAgent: String = ""

    val defaultUserAgent: String
        get() = WebSettings.getDefaultUserAgent(application) ?: ""

    /**
     * Starts as the full Int range, so no bound is set until one of the setters below runs.
     */
    private var textZoomRange: IntRange = IntRange(Int.MIN_VALUE, Int.MAX_VALUE)

    fun getTextZoomRange(): IntRange = textZoomRange

    /**
     * 设置字体缩放百分比
     */
    fun setTextZoom(percent: Int) {
        // Pins zoom to one value: 120 gives the range 120..120.
        textZoomRange = IntRange(percent, percent)
    }

    /**
     * 设置字体缩放范围
     */
    fun setTextZoomRange(percentRange: IntRange) {
        // A reversed range such as 150..100 is empty and rejected, and the previous range stays in
        // place.
        if (percentRange.isEmpty()) {
            throw IllegalArgumentException("TextZoom range is empty!")
        }
        textZoomRange = percentRange
    }

    /**
     * 初始化数据目录后缀
     * Android 9.0 及以上的非主进程，根据进程名中 ":" 之后的部分设置 WebView 数据目录后缀
     */
    private fun setupDataDirectorySuffix() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        if (AppProcess.isMainProcess) {
            return
        }
        val processName = Application.getProcessName()
        // With limit = 2, "app:web:x" gives "web:x" and "app:a/b" gives "a_b"; a name without a
        // colon fails at index 1 and yields "", so no suffix is set.
        val suffix = runCatching {
            processName.split(":", limit = 2)[1]
                .replace(File.separator, "_")
        }.getOrElse { "" }
        Logger.infoWithTag(
            TAG,
            "processName=$processName, suffix=$suffix"
        )
        try {
            // Android throws IllegalStateException here once WebView has already been used in this
            // process.
            if (suffix.isNotEmpty()) WebView.setDataDirectorySuffix(suffix)
        } catch (e: IllegalStateException) {
            Logger.warnWithTagAndThrowable(TAG, "WebView已在当前进程中初始化，不能再设置数据目录后缀", e)
        }
    }

    var handler: JsBridge? = null

    /**
     * Built anew on each read from the factories registered at that moment, in registration order.
     */
    val jsInterfaces: Iterable<Lazy<JsBridgeHandler>>
        get() = JsInterfaceIterable(jsInterfaceFactories.values.iterator())

    fun registerJsInterface(
            key: String,
            factory: () -> JsBridgeHandler,
    ) {
        // Both branches keep the first factory for a key; a later registration with the same key
        // is ignored until unregisterJsInterface removes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jsInterfaceFactories.putIfAbsent(key, factory)
        } else {
            // 已注册的 key 不覆盖
            if (!jsInterfaceFactories.containsKey(key)) {
                jsInterfaceFactories[key] = factory
            }
        }
    }

    fun unregisterJsInterface(key: String) {
        jsInterfaceFactories.remove(key)
    }

    private val jsInterfaceFactories = LinkedHashMap<String, () -> JsBridgeHandler>()

    var clientHandler: WebViewClientDelegate? = null
    var webViewClient: WebChromeClientDelegate? = null

    var webViewListener: FeatureFlagSource? = null

    var versionFilter: Pair<JsBridgeVersion, Boolean>? = null
        private set

    @JvmOverloads
    fun setVersionFilter(version: JsBridgeVersion, allowsHigher: Boolean = false) {
        versionFilter = version to allowsHigher
    }

    var webViewConfig: WebViewCityConfig? = null

    @DrawableRes
    var loadingIconRes: Int? = null
        private set

    /**
     * 有 UI 定制需求请通过自定义 Activity/Fragment 来实现容器
     */
    @Deprecated("有 UI 定制需求请通过自定义 Activity/Fragment 来实现容器", ReplaceWith(""))
    fun setLoadingIcon(@DrawableRes resId: Int) {
        loadingIconRes = resId
    }

    var dataDirSuffix: String? = null

    var viewFactory: (ViewGroup) -> WebContainer = WebContainer

    @JvmStatic
    fun configure(block: Consumer<WebContainerSettings>) {
        // Passes the singleton itself, so Java callers can set several fields in one block.
        block.accept(this)
    }

    init {
        setupDataDirectorySuffix()
    }
}
