/*
 * Hosts a web view inside a lazily shown fragment and serves it to the host through the
 * WebContainer3 operations, most of which forward to the current WebContainerView and do nothing
 * while no view exists. The host callback is taken from the attached context or set later through
 * setCallbackOwner, and it must be present before onCreateView builds the layout. onViewCreated
 * then connects the web and chrome clients, adds built-in and queued bridge interfaces, and either
 * restores saved state or loads the homepage. JavaScript interfaces and objects added before the
 * view exists wait in pending collections until onViewCreated installs them. onDestroyView
 * detaches both clients, clears cached features and destroys the view.
 */
package com.lanrelio.libs.android.webcontainer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList

import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle

import com.alipay.deviceid.module.support.WebPageInfo
import com.alipay.deviceid.module.support.UnsupportedFeatureException

import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.feature.WebResult

import valnetor.android.fragment.ViewPager2LazyFragment
import com.alipay.deviceid.module.support.WebContainerLayout
import valnetor.android.webcontainer.R
import valnetor.android.webcontainer.WebContainerView
import valnetor.android.webcontainer.javascriptinterfaceimpl.BasicJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.DeviceJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.EsscJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.GeolocationJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.IdentityJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.MediaStoreJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.MiniProgramJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.NativeJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.OCRJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.PayJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.PaymentQrcodeJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.TTSJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.UserAccountJavascriptInterfaces
import valnetor.android.webcontainer.jsbridge.JsCallback
import valnetor.android.webcontainer.utils.JsDialogHelper
import valnetor.android.webcontainer.utils.WebContainerDownloaderImpl
import valnetor.android.webcontainer.webclient.ContainerWebChromeClient
import valnetor.android.webcontainer.webclient.WebContainerViewClient
import valnetor.android.webcontainer.webclient.lazyWebChromeClient
import valnetor.android.webcontainer.webclient.lazyWebViewClient

import java.lang.reflect.ParameterizedType
import java.util.LinkedList

/**
 * 承载“WebView”的“Fragment”对象
 *
 * **[WebContainer3]接口的实现**
 */
public class WebContainerFragment : ViewPager2LazyFragment(), WebContainer3 {

    /**
     * 持有回调对象
     */
    public interface HostCallbackOwner {
        /**
         * 返回持有的回调对象
         */
        public val callback: WebContainer2
    }
    /**
     * Set in onAttach and cleared in onDetach; isAttached and host rely on it being non-null only
     * between those two calls.
     */
    private var callbacks: HostContext? = null
    /**
     * Set from the context in onAttach or by setCallbackOwner, and cleared in onDetach.
     */
    private var hostCallback: WebContainer2? = null

    /**
     * Non-null only from onCreateView until onDestroyView; every method that forwards to it does
     * nothing outside that window.
     */
    private var webContainer: WebContainerView? = null
    /**
     * Takes userAgent as a lambda, so the dialog label is read each time it is needed rather than
     * once at construction.
     */
    private val jsDialogHelper = JsDialogHelper { userAgent }

    /**
     * Null before onCreateView and after the view is destroyed, because it casts the fragment's
     * current root view.
     */
    private val rootLayout: WebContainerLayout? get() = view as? WebContainerLayout

    /**
     * Given property references instead of values, so the client reads the container and root
     * layout live instead of the nulls held at construction.
     */
    private val webClient = lazyWebViewClient(
        this,
        this::webContainer,
        this::rootLayout,
        jsDialogHelper,
    )
    private fun getWebViewClient(): WebContainerViewClient = webClient.value

    /**
     * The bound reference getWebViewClient()::restoreContainer is evaluated here, during
     * construction, so it forces webClient's lazy value at once. webClient must stay declared
     * above this property.
     */
    private val chromeClient = lazyWebChromeClient(
        this,
        this::webContainer,
        this::hostCallback,
        getWebViewClient()::restoreContainer,
        jsDialogHelper,
    )
    private fun getWebChromeClient(): ContainerWebChromeClient = chromeClient.value

    /**
     * Features created by findFeature, newest first; cleared in onDestroyView so no feature
     * outlives the view it was made for.
     */
    private val pendingFeatures = LinkedList<WebResult>()
    /**
     * ArraySet, so adding the same handler twice queues it only once.
     */
    private val pendingInterfaces = ArraySet<JsBridgeHandler>()
    private val interfaceProviders = WebContainerSettings.jsInterfaces
    /**
     * Insertion-ordered, so installation follows call order; adding again under one name replaces
     * the queued object.
     */
    private val pendingJsObjects: MutableMap<String, Any> = LinkedHashMap(2)

    /**
     * Returns null while the view lifecycle is missing or destroyed; otherwise reuses a cached
     * feature of the requested type or creates and caches a new one.
     */
    override fun <T : WebResult> findFeature(
        creator: WebContainerBuilder.() -> (WebContainer3.() -> T?)?
    ): T? {
        // viewLifecycleOwner throws when there is no view, so a failure here is read as not alive.
        val lifecycle = kotlin.runCatching {
            viewLifecycleOwner.lifecycle
        }.getOrNull()
        val alive = lifecycle != null && lifecycle.currentState != Lifecycle.State.DESTROYED
        if (!alive) return null
        val create = { creator(WebContainerBuilder)?.invoke(this) }
        // The type is read by reflection from creator's invoke(WebContainerBuilder) return type:
        // argument 1 of the returned function type (argument 0 is WebContainer3) is T; if that
        // lookup fails, a fresh feature is returned without being cached.
        if (pendingFeatures.isNotEmpty()) {
            // 通过创建函数的返回类型查找已缓存的同类对象
            val clazz = kotlin.runCatching {
                (creator.javaClass.getDeclaredMethod(
                    "invoke", WebContainerBuilder::class.java
                ).genericReturnType as ParameterizedType).actualTypeArguments[1]
            }.getOrElse { return create() }
            for (item in pendingFeatures) {
                val matched = runCatching {
                    // When T is itself parameterized, the type argument is not a Class, so no
                    // cached item matches and a new one is created.
                    clazz is Class<*> && clazz.isInstance(item)
                }.getOrNull() == true
                if (matched) return item as T
            }
        }
        // A null result is not cached; a new feature goes to the front, so the newest match is
        // found first.
        return create()?.also { pendingFeatures.add(0, it) }
    }

    /**
     * 返回当前页面
     *
     * @return 页面数据
     *
     * @see WebPageInfo
     */
    override val currentPage: WebPageInfo? get() {
        // Null when there is no view or when the page has no original URL; a missing current URL
        // falls back to the original.
        val page = webContainer ?: return null
        val original = page.originalUrl ?: return null
        return WebPageInfo(page.title, page.favicon, page.url ?: original, original)
    }

    /**
     * 运行字符串类型的“Js”代码
     *
     * @param javascript 目标“Js”代码
     * @param callback 执行结果的回调
     */
    override fun evaluateJavascript(javascript: String, callback: ((String) -> Unit)?) {
        // Without a callback, null is passed, so the script result is dropped.
        webContainer?.evaluateJavascript(javascript, callback?.let { block ->
            ValueCallback<String> { block(it) }
        })
    }

    /**
     * 加载“Url”到页面上
     *
     * @param url 链接地址
     * @param headers 头部数据
     */
    override fun loadUrl(url: String, headers: MutableMap<String, String>?) {
        // A null headers map selects the single-argument load.
        if (headers == null) webContainer?.loadUrl(url) else webContainer?.loadUrl(url, headers)
    }

    /**
     * 将当前页面的历史记录指针移动指定个位置
     *
     * @param steps 移动的“相对步骤”（正数为“向前”，负数为“向后”）
     */
    override fun goBackOrForward(steps: Int) {
        webContainer?.goBackOrForward(steps)
        // After a backward move, pull-to-refresh is re-enabled only when at least one more back
        // step remains; the client's reloadContainer then runs for any step count.
        if (steps < 0 && canGoBackOrForward(-1)) {
            hostCallback?.setPullRefreshEnabled(true)
        }
        getWebViewClient().reloadContainer()
    }

    /**
     * 返回指定偏移量是否在历史记录的可访问范围内
     *
     * @param steps 移动的“相对步骤”
     * @return `boolean`
     */
    override fun canGoBackOrForward(steps: Int): Boolean {
        return webContainer?.canGoBackOrForward(steps) ?: false
    }

    /**
     * 保存指定的“Bundle”，在页面创建时用于恢复之前状态
     *
     * @param state 状态数据
     */
    override fun restoreState(state: Bundle?) {
        state ?: return
        // Does nothing when the fragment has no arguments; failures while writing are swallowed.
        // The bundle is read once and removed in onViewCreated.
        arguments?.runCatching {
            putBundle(SAVED_STATE_KEY, state)
        }
    }

    /**
     * 重新请求应用“WindowInsets”
     */
    override fun reload() {
        // Only asks the root layout to apply window insets again; the page itself is not reloaded.
        rootLayout?.requestApplyInsets()
    }

    /**
     * Null when there is no view.
     */
    override val backForwardList: WebBackForwardList? get() = webContainer?.copyBackForwardList()

    override fun pause() {
        // Moves one step forward, then calls the client's reloadContainer, as goBackOrForward
        // does.
        webContainer?.goForward()
        getWebViewClient().reloadContainer()
    }

    /**
     * 返回页面是否可以前进
     *
     * @return `boolean`
     */
    override val isReady: Boolean get() = webContainer?.canGoForward() ?: false

    override fun resume() {
        val url = currentUrl
        // Cookies are synced only for http and https URLs; other schemes, such as the about:blank
        // default, are loaded without it.
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            getWebViewClient().syncCookies(url)
        }
        webContainer?.loadUrlWithHeaders(url)
        // Runs after every load, so pull-to-refresh is off until a later back move turns it on.
        hostCallback?.setPullRefreshEnabled(false)
    }

    /**
     * 保存当前状态下的“WebView”状态数据
     *
     * @return 状态数据
     */
    override fun saveState(): Bundle? {
        val state = Bundle()
        val restored = webContainer?.saveState(state)
        // Null both when there is no view and when the container's saveState returns null; the
        // bundle is returned only when that call succeeded.
        return if (restored == null) null else state
    }

    override fun onInvisible() {
        webContainer?.onPause()
    }

    override fun onVisible() {
        webContainer?.onResume()
        // Runs after the web view resumes, so a continuation held while the page was hidden
        // continues only once it is visible again.
        getWebViewClient().resumePendingContinuation()
    }

    override fun destroy() {
        hostCallback?.reload()
    }

    /**
     * Queued while there is no view and installed in onViewCreated; otherwise added to the live
     * container at once.
     */
    fun addJavascriptInterface(interfaces: JsBridgeHandler) {
        val webContainer = webContainer
        if (webContainer == null) {
            pendingInterfaces.add(interfaces)
            return
        }
        webContainer.addInterface(interfaces)
    }

    override val userAgent: String get() {
        val title = hostCallback?.title
        if (title != null) return title
        val url = webContainer?.url
        if (url != null) Uri.parse(url).normalizeScheme().run {
            val portSuffix = if (port >= 0) ":$port" else ""
            return "$host$portSuffix"
        }
        return "null"
    }

    /**
     * Same queue-or-install rule as addJavascriptInterface, keyed by name.
     */
    fun addJsObject(name: String, obj: Any) {
        val webContainer = webContainer
        if (webContainer == null) {
            pendingJsObjects.put(name, obj)
        } else {
            webContainer.addJavascriptInterface(obj, name)
        }
    }

    override fun setZoomEnabled(enabled: Boolean) {
        // Throws UnsupportedFeatureException before changing any state when rootLayout or its windowInsets() is null.
        if (rootLayout?.windowInsets() == null) throw UnsupportedFeatureException()
        rootLayout?.fullscreenWindowEnabled = enabled
        hostCallback?.setBackEnabled(enabled)
    }

    /**
     * Falls back to about:blank when no homepage URL was put in the arguments.
     */
    override val currentUrl: String get() = arguments?.getString(HOMEPAGE_URL_KEY) ?: "about:blank"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = FragmentHostContext(this)
        // HostCallbackOwner is checked first, so a context that is both uses the callback it owns.
        hostCallback = when (context) {
            is HostCallbackOwner -> context.callback
            is WebContainer2 -> context
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // hostCallback may come from onAttach or from setCallbackOwner; if neither has set it,
        // view creation fails.
        val callback = hostCallback ?: throw IllegalStateException(
            "要求“context”实现“CallbackOwner”/“WebContainerFragmentCallback”" +
                "，或" +
                "在“host”的“onAttachFragment”方法中主动调用“setHostCallback”方法"
        )
        return WebContainerLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A closed callback starts the layout with fullscreen turned off.
            if (callback.isClosed) {
                fullscreenWindowEnabled = false
            }
            // The -1, -1 sizes are MATCH_PARENT for width and height; webContainer is set here,
            // before onViewCreated uses it.
            addView(WebContainerView(this@WebContainerFragment, callback.bridge).apply {
                id = R.id.webcontainerview
            }.also { webContainer = it }, -1, -1)
        }
    }

    /**
     * Dialogs and client delegates are let go first, then cached features, and the view is
     * released and destroyed last; nulling it makes later calls no-ops and makes new interfaces
     * queue again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jsDialogHelper.cancelDialog()
        jsDialogHelper.detachLifecycle()
        getWebViewClient().delegate = null
        getWebViewClient().detachContainer()
        getWebChromeClient().setDelegate(null)
        getWebChromeClient().dismissPermissionPrompt()
        pendingFeatures.clear()
        webContainer?.release()
        webContainer?.destroy()
        webContainer = null
    }

    override fun onDetach() {
        callbacks = null
        hostCallback = null
        super.onDetach()
    }

    override val isAttached: Boolean get() = callbacks != null

    /**
     * Throws between onDetach and the next onAttach.
     */
    override val host: HostContext get() {
        return callbacks ?: throw IllegalStateException("NOT ATTACHED TO A HOST!")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved into the fragment's own state bundle, which comes back later as
        // savedInstanceState.
        webContainer?.saveState(outState)
    }

    /**
     * Clients and the download listener are set before any load starts, and findFeature works here
     * because the view lifecycle already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        jsDialogHelper.attachLifecycle(viewLifecycleOwner)
        webContainer?.let { container ->
            container.webViewClient = getWebViewClient()
            container.webChromeClient = getWebChromeClient()
            container.setDownloadListener(WebContainerDownloaderImpl(this))
            container.setJavascriptInterfaceWhitelist(hostCallback?.pageContext)
            getWebViewClient().delegate = hostCallback?.toolbar
            getWebChromeClient().setDelegate(hostCallback?.navigationBar)
            findFeature { chromeFactory }?.apply {
                featureName.trim().also { postfix ->
                    if (postfix.isNotEmpty()) container.settings.apply {
                        // A non-empty trimmed feature name is added with one space, so "UA" with "
                        // Ext " becomes "UA Ext".
                        userAgentString = "$userAgentString $postfix"
                    }
                }
            }
            // region > 基础版本兼容性 < //
            WebContainerSettings.versionFilter?.apply { first?.also(container::setVersionCompat) }
            // endregion //
            container.addInterface(BasicJavascriptInterfaces(hostCallback!!))
            // Built-in interfaces are added first, then queued handlers, settings providers and
            // queued objects, so later additions go on top of the built-ins.
            container.addInterface(DeviceJavascriptInterfaces())
            container.addInterface(EsscJavascriptInterfaces())
            container.addInterface(GeolocationJavascriptInterfaces())
            container.addInterface(IdentityJavascriptInterfaces())
            container.addInterface(MediaStoreJavascriptInterfaces())
            container.addInterface(UserAccountJavascriptInterfaces())
            container.addInterface(NativeJavascriptInterfaces())
            container.addInterface(TTSJavascriptInterfaces())
            container.addInterface(OCRJavascriptInterfaces())
            container.addInterface(PayJavascriptInterfaces())
            container.addInterface(PaymentQrcodeJavascriptInterfaces())
            container.addInterface(MiniProgramJavascriptInterfaces())
            // region > 自定义 < //
            pendingInterfaces.forEach { container.addInterface(it) }
            // Cleared after use so a later recreated view does not add these handlers twice.
            pendingInterfaces.clear()
            interfaceProviders.forEach { bridge -> container.addInterface(bridge.value) }
            pendingJsObjects.forEach { container.addJavascriptInterface(it.value, it.key) }
            pendingJsObjects.clear()
            // endregion //
            // region > 状态数据 < //
            (arguments?.getBundle(SAVED_STATE_KEY)?.also {
                // Saved state from restoreState is used once and removed; a null result from the
                // container counts as not restored, and only then, with no savedInstanceState
                // either, is the homepage loaded through resume().
                arguments?.remove(SAVED_STATE_KEY)
            }?.let { state ->
                container.restoreState(state) == null
            } ?: true).also { notRestored ->
                if (notRestored && savedInstanceState == null) resume()
            }
            // endregion //
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This fragment callback runs after onViewCreated, so state from a recreated fragment
        // replaces any initial load choice.
        if (savedInstanceState != null) {
            webContainer?.restoreState(savedInstanceState)
        }
    }

    override fun clearCache() {
        webContainer?.reload()
    }

    override fun loadUrlThenClearHistory(url: String, headers: MutableMap<String, String>?) {
        webContainer?.loadUrlWithHeaders(url, headers)
    }

    override fun clearHistory() {
        // Goes back one step; canGoForward() here reports whether the container can still go back,
        // and only then is pull-to-refresh re-enabled.
        webContainer?.goBack()
        if (canGoForward()) {
            hostCallback?.setPullRefreshEnabled(true)
        }
        getWebViewClient().reloadContainer()
    }

    /**
     * Returns the container's canGoBack result, false without a view.
     */
    fun canGoForward(): Boolean = webContainer?.canGoBack() ?: false

    @JvmOverloads
    fun invokeJsFunction(functionName: String, arg: String? = null, callback: JsCallback.ResponseCallback? = null) {
        // Does nothing without a view, and no callback is invoked.
        webContainer?.callJsFunction(functionName, arg, callback)
    }

    fun removeJavascriptInterface(interfaces: JsBridgeHandler) {
        // Removed from both the queue and the live view, so removal works before or after the view
        // exists.
        pendingInterfaces.remove(interfaces)
        webContainer?.removeInterface(interfaces)
    }

    fun removeJsObject(name: String) {
        pendingJsObjects.remove(name)
        webContainer?.removeJavascriptInterface(name)
    }

    fun setCallbackOwner(owner: HostCallbackOwner) {
        // Can replace the callback taken in onAttach; it must be called before onCreateView for
        // the new callback to reach the view.
        check(!isDetached) { "Fragment $this is already detached." }
        hostCallback = owner.callback
    }

    companion object {
        /**
         * Argument key read by currentUrl for the page that resume() loads.
         */
        const val HOMEPAGE_URL_KEY = "WebContainerFragment:HomepageUrl"
        /**
         * Argument key under which restoreState keeps a bundle until onViewCreated consumes it.
         */
        private const val SAVED_STATE_KEY = "WebContainerFragment:SavedState"
    }
}
