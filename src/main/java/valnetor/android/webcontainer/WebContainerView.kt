/*
 * A WebView that routes URL loads and JavaScript calls through a JsBridgeCompat helper, applies
 * fixed WebSettings at construction and rescales text zoom to the current font scale when
 * attached. Clients must be BridgeWebViewClient and BridgeWebChromeClient subclasses. The view
 * client forwards page start and finish to the chrome client's progress callback. At 100 percent
 * progress the chrome client releases the bridge and, after loadUrlWithHeaders, clears history so
 * the loaded page starts the back stack. Bridge state is saved and restored with the WebView's own
 * instance state through SavedState.
 */
package valnetor.android.webcontainer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JsBridge
import com.alipay.deviceid.module.support.WebViewBridge
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerSettings
import com.lanrelio.libs.android.webcontainer.compat.isRedirect as isRedirectCompat
import com.lanrelio.libs.android.webcontainer.compat.setDisabledActionModeMenuItems as setDisabledActionModeMenuItemsCompat
import com.lanrelio.libs.android.webcontainer.compat.setOffScreenPreraster
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeVersion
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.webcontainer.jsbridge.JsCallback
import valnetor.android.webcontainer.jsbridgeimpl.JsBridgeCompat

import kotlin.math.roundToInt

/**
 * The WebView is built from the host's context; jsBridgeConfig may be null and is passed unchanged
 * to JsBridgeCompat.
 */
@SuppressLint("ViewConstructor")
class WebContainerView constructor(
    private val webContainer: WebContainer3,
    jsBridgeConfig: JsBridge?,
) : WebView(webContainer.host.context), WebViewBridge {
    companion object {
        private const val TAG = "WebContainerView"
    }

    /**
     * Carries the bridge's Bundle alongside the WebView's saved state; writing and reading must
     * keep the same order: parent fields first, then the bundle.
     */
    @Keep
    class SavedState : View.BaseSavedState {
        var jsBridgeState: Bundle? = null

        companion object {
            @Keep
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(input: Parcel): SavedState {
                    return SavedState(input)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        private constructor(input: Parcel) : super(input) {
            // Reads with this class's loader so Parcelable values inside the bundle can be
            // unmarshalled; a bundle written as null reads back as null.
            jsBridgeState = input.readBundle(SavedState::class.java.classLoader)
        }

        /**
         * Used when saving; superState must be non-null, hence the EMPTY_STATE fallback in
         * onSaveInstanceState.
         */
        constructor(superState: Parcelable) : super(superState)


        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeBundle(jsBridgeState)
        }
    }

    /**
     * Backed by CookieManager's per-WebView setting rather than a field, so reads always reflect
     * the engine's current value for this view.
     */
    var acceptThirdPartyCookies: Boolean
        get() = CookieManager.getInstance().acceptThirdPartyCookies(this)
        set(value) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, value)
        }

    fun setVersionCompat(versionCompat: JsBridgeVersion) {
        jsBridge.enableVersionCompat(versionCompat)
    }

    /**
     * 获取的JSBridge处理类
     */
    private val jsBridge = JsBridgeCompat(webContainer, jsBridgeConfig)

    /**
     * 跳过 [targetUrl] 作为初始url，并且不记录导航历史
     */
    private var targetUrl: String? = null

    /**
     * Runs at each 100 percent progress while targetUrl is set; the target stays pending until a
     * page's original URL matches, so pages that do not match keep their history.
     */
    private fun clearPendingHistory() {
        val target = targetUrl ?: return
        val actualUrl = url
        val originalUrl = originalUrl
        Logger.infoWithTag(
            TAG, "\n"
                    + "target -> $target\n"
                    + "original -> $originalUrl\n"
                    + "current -> $actualUrl"
        )
        // Matches either exactly or after URLUtil.guessUrl normalizes a target given without a
        // scheme; on a match the target is cleared so later loads keep their history.
        if (target == originalUrl || URLUtil.guessUrl(target) == originalUrl) {
            Logger.debugWithTag(TAG, "清空历史记录")
            targetUrl = null
            clearHistory()
        }
    }

    /**
     * Mirrors of the clients given to the overridden setters, typed to the bridge classes so the
     * two clients can reach each other; both are nulled on destroy.
     */
    private var webViewClient: BridgeWebViewClient? = null
    private var webChromeClient: BridgeWebChromeClient? = null

    /**
     * Computed during construction, before the init block, from the text zoom at that moment;
     * onAttachedToWindow compares later scaledDensity values against this ratio.
     */
    private val densityScale = calcDensityScale()

    init {
        // applySettings does not touch textZoom, so the densityScale already computed stays
        // consistent with the settings.
        settings.applySettings()
        setBackgroundColor(Color.TRANSPARENT)

        Logger.infoWithTag(TAG, "User-Agent: ${settings.userAgentString}")
    }

    /**
     * [android.util.DisplayMetrics.scaledDensity]
     * 字体实际用这个来计算大小
     */
    private fun calcDensityScale(): Float {
        // Example: scaledDensity 3.0 with textZoom 100 gives 3.0 / 1.0 = 3.0.
        return resources.displayMetrics.scaledDensity / (settings.textZoom.toFloat() / 100f)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun WebSettings.applySettings() {
        /* 基础设置 */
        javaScriptEnabled = true
        // Content and file URLs may load, but pages loaded from file URLs may not read other files
        // or other origins.
        allowContentAccess = true
        allowFileAccess = true
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
        saveFormData = true

        /* html5 配置*/
        domStorageEnabled = true
        databaseEnabled = true

        defaultTextEncodingName = Charsets.UTF_8.name()
        setGeolocationEnabled(true)
        javaScriptCanOpenWindowsAutomatically = false
        setSupportMultipleWindows(false)

        /* 缩放配置*/
        setSupportZoom(true)
        builtInZoomControls = true
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        displayZoomControls = false

        /* 资源缓存 */
        @Suppress("DEPRECATION")
        setAppCacheEnabled(true)
        // The app cache path is set only when a cache directory name is configured; otherwise no
        // path is set here.
        if (WebContainerSettings.cacheDirname.isNotEmpty()) {
            @Suppress("DEPRECATION")
            setAppCachePath(WebContainerSettings.cacheDirPath)
        }
        cacheMode = WebSettings.LOAD_DEFAULT

        useWideViewPort = true
        loadWithOverviewMode = true
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // An empty custom agent keeps the current string; otherwise it is appended to
        // WebContainerSettings.defaultUserAgent with one space, e.g. default "Base" and custom
        // "App/1" give "Base App/1".
        WebContainerSettings.customUserAgent.takeIf {
            it.isNotEmpty()
        }?.let {
            userAgentString = "${WebContainerSettings.defaultUserAgent} $it"
        }

        /**
         * 禁止不必要的Action菜单
         */
        setDisabledActionModeMenuItemsCompat(WebSettings.MENU_ITEM_WEB_SEARCH)

        /**
         * 开启渲染到屏幕外
         */
        setOffScreenPreraster(true)
    }

    /**
     * 添加Js接口
     */
    fun addInterface(interfaces: JsBridgeHandler) {
        jsBridge.addJavascriptInterface(interfaces)
    }

    /**
     * After the engine is destroyed the mirrors are dropped, so BridgeWebViewClient's progress
     * forwarding finds no chrome client and does nothing.
     */
    override fun destroy() {
        super.destroy()
        webViewClient = null
        webChromeClient = null
    }

    /**
     * 调用JS方法
     * @param callback 回调
     */
    fun callJsFunction(
        functionName: String,
        argumentsJson: String? = null,
        callback: JsCallback.ResponseCallback? = null
    ) {
        // argumentsJson and callback are optional and passed to the bridge unchanged.
        jsBridge.invokeWhenBridgeReady(functionName, argumentsJson, callback)
    }

    /**
     * Records url as the pending target before loading, so the first 100 percent progress whose
     * original URL matches clears earlier history; a null or empty header map uses the plain
     * loadUrl overload.
     */
    fun loadUrlWithHeaders(url: String, headers: Map<String, String>? = null) {
        targetUrl = url
        if (headers == null || headers.isEmpty()) {
            loadUrl(url)
        } else {
            loadUrl(url, headers)
        }
    }

    /**
     * 释放容器
     */
    fun release() {
        /* 不重用此容器 各种清理 */
        loadUrl("about:blank")
        // A blank page is loaded first, then the bridge is reset and history cleared; the view is
        // detached from its parent but destroy is not called here.
        jsBridge.reset()
        clearHistory()
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
    }

    fun removeInterface(interfaces: JsBridgeHandler) {
        jsBridge.removeJavascriptInterface(interfaces)
    }

    /**
     * The whitelist reaches the bridge through setCallback; null is passed as is.
     */
    fun setJavascriptInterfaceWhitelist(whitelist: FeatureFlagSource?) {
        jsBridge.setCallback(whitelist)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        /* 字体大小设置 */
        val metrics = resources.displayMetrics
        // Example: with densityScale 3.0, if scaledDensity is now 3.6 after a larger system font,
        // 3.6 / 3.0 * 100 = 120, which is then clamped to the configured range.
        val density = (metrics.scaledDensity / densityScale * 100.0f).roundToInt()
        settings.textZoom = density.coerceIn(WebContainerSettings.getTextZoomRange())
    }

    /**
     * States that are not SavedState, including null, go straight to WebView; otherwise the inner
     * superState goes to WebView and the bundle, when present, to the bridge.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        state.jsBridgeState?.let(jsBridge::restoreState)
    }

    /**
     * WebView may return null here; EMPTY_STATE is used because SavedState needs a non-null parent
     * state.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(
            super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE
        ).also {
            it.jsBridgeState = jsBridge.saveState()
        }
    }

    /**
     * Null is allowed and clears the mirror; any other client type is rejected so progress
     * forwarding and bridge release keep working.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        if (client != null && client !is BridgeWebChromeClient) {
            throw IllegalArgumentException("client 必须实现 ${BridgeWebChromeClient::class}")
        }
        super.setWebChromeClient(client)
        webChromeClient = client as? BridgeWebChromeClient
    }

    /**
     * Unlike the chrome client, null is not accepted and the client must be a BridgeWebViewClient,
     * which routes URL loads to the bridge.
     */
    override fun setWebViewClient(client: WebViewClient) {
        if (client !is BridgeWebViewClient) {
            throw IllegalArgumentException("client 必须实现 ${BridgeWebViewClient::class}")
        }
        super.setWebViewClient(client)
        webViewClient = client
    }

    open class BridgeWebViewClient : WebViewClient() {
        @CallSuper
        override fun onPageFinished(view: WebView, url: String) {
            if (view !is WebContainerView) return
            view.webChromeClient?.onProgressChanged(view, view.progress)
        }

        @CallSuper
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Logger.infoWithTag(TAG, "\npageStarted: $url")
            if (view !is WebContainerView) return
            view.webChromeClient?.onProgressChanged(view, view.progress)
        }

        /**
         * Old string overload: the URL is wrapped as a synthetic request and passed to the request
         * overload; if building it throws, null is returned and the WebView loads the resource
         * itself.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            Logger.warnWithTag(TAG, "legacy api compat")
            return runCatching {
                createRequest(url = url)
            }.getOrNull()?.let { shouldInterceptRequest(view, it) }
        }

        /**
         * If building the request throws, false lets the WebView load the URL itself; otherwise
         * both overloads end in the request version, so subclasses override only one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val request = runCatching {
                createRequest(url = url)
            }.getOrNull() ?: return false.also {
                Logger.infoWithTag(TAG, "API19 -> $url")
            }
            Logger.infoWithTag(TAG, "legacy api compat ⇩⇩⇩")
            return shouldOverrideUrlLoading(view, request)
        }

        @CallSuper
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // The log text is built only when logging is enabled; isRedirectCompat yields null
            // where unsupported, logged as NotSupported.
            if (Logger.isEnabled()) {
                val builder = "\n" +
                        "loadingUrl: ${request.method} ${request.url}\n" +
                        "isRedirect: ${request.isRedirectCompat() ?: "NotSupported"}\n" +
                        "isForMainFrame: ${request.isForMainFrame}\n" +
                        "hasGesture: ${request.hasGesture()}\n" +
                        "headers: ${request.requestHeaders}"
                LogUtils.println(4, TAG, builder, null)
            }
            // Views other than WebContainerView are never overridden; otherwise the bridge
            // decides, and true means the WebView does not load the URL.
            if (view !is WebContainerView) return false
            return view.jsBridge.shouldHandleUrl(request.url.toString())
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // The base returns null so every resource loads normally; the legacy overload also
            // ends here unless a subclass overrides it.
            return null
        }

        /**
         * Every legacy URL becomes a main-frame GET with no redirect, no gesture and a fresh empty
         * header map, since the string callbacks carry none of these.
         */
        private fun createRequest(url: String): WebResourceRequest {
            return object : WebResourceRequest {
                override fun getUrl(): Uri {
                    return Uri.parse(url)
                }

                override fun isForMainFrame(): Boolean {
                    return true
                }

                @RequiresApi(Build.VERSION_CODES.N)
                override fun isRedirect(): Boolean {
                    return false
                }

                override fun hasGesture(): Boolean {
                    return false
                }

                override fun getMethod(): String {
                    return "GET"
                }

                override fun getRequestHeaders(): MutableMap<String, String> {
                    return mutableMapOf()
                }
            }
        }
    }

    open class BridgeWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // In non-debuggable builds messages count as handled without being logged; a null
            // level returns false so the WebView applies its default handling; each level maps to
            // the matching Logger level under the tag chromium.
            if (!GlobalConfig2.isDebuggable) return true
            return consoleMessage.messageLevel()?.let { level ->
                val meta = "SOURCE(${consoleMessage.lineNumber()}):${consoleMessage.sourceId()}"
                val log = consoleMessage.message() + " " + meta
                when (level) {
                    ConsoleMessage.MessageLevel.TIP -> {
                        Logger.verboseWithTag("chromium", log)
                        true
                    }
                    ConsoleMessage.MessageLevel.LOG -> {
                        Logger.infoWithTag("chromium", log)
                        true
                    }
                    ConsoleMessage.MessageLevel.WARNING -> {
                        Logger.warnWithTag("chromium", log)
                        true
                    }
                    ConsoleMessage.MessageLevel.ERROR -> {
                        Logger.errorWithTag("chromium", log)
                        true
                    }
                    ConsoleMessage.MessageLevel.DEBUG -> {
                        Logger.debugWithTag("chromium", log)
                        true
                    }
                }
            } ?: false
        }

        @CallSuper
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (view !is WebContainerView) return
            // Progress 100 can arrive from the engine and again from BridgeWebViewClient's page
            // forwarding, so the bridge release and history check may run more than once per page.
            if (newProgress == 100) {
                view.jsBridge.release()
                view.clearPendingHistory()
            }
        }
    }
}
