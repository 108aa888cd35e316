/*
 * Routes JavaScript bridge traffic for a WebContainer3 page through a base JsBridge and,
 * optionally, a second bridge chosen by JsBridgeVersion. JsBridgeHandler objects are scanned into
 * JsBridgeInvoker lists. Each invoker is registered on one or both bridges according to its compat
 * mode, and the lists are cached so the same invokers can be unregistered later. Incoming URLs go
 * to the base bridge first and then to the versioned one. A built-in config handler forwards page
 * requests to JsBridgePermissions and reports the outcome to the page as a ready or error message.
 */
package valnetor.android.webcontainer.jsbridgeimpl

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import androidx.collection.ArrayMap
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JsBridge as JsBridgeConfig
import com.alipay.deviceid.module.support.WebViewBridge
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeResult
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeVersion
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.webcontainer.javascriptinterface.JsBridgeInvoker
import valnetor.android.webcontainer.javascriptinterface.scanBridgeMethods
import valnetor.android.webcontainer.jsbridge.JsBridge
import valnetor.android.webcontainer.jsbridge.JsCallback
import java.net.URLDecoder

/**
 * JS Bridge 兼容层
 */
class JsBridgeCompat(
    private val webContainer: WebContainer3, config: JsBridgeConfig?
) {

    /**
     * Shared by both bridges, so script evaluation and URL loading always go through the same
     * container.
     */
    private val evaluator = WebContainerEvaluator(webContainer)

    /**
     * 基础且唯一的 [JsBridge] 实例
     *
     * 若要使用特定版本的 [JsBridge] 实例，请使用 [enableVersionCompat]。
     */
    private val jsBridge: JsBridge = SmyJsBridge(evaluator, DefaultJsBridgeFunction)
    /**
     * Holds API grants built from the optional config. It is handed to each attached handler,
     * saved and restored through a Bundle, and cleared on reset.
     */
    private val bridgeStateStore = JsBridgePermissions(config)
    /**
     * Handles the page's config call. The data is URL-decoded as UTF-8, falling back to "{}" if
     * decoding throws. It is then parsed, falling back to an empty map if parsing throws, so
     * malformed input still reaches requestApis. The scope is the current page URL, or an empty
     * string when there is no page.
     */
    private val configFunction = JsCallback { _, data, _ ->
        val scope = webContainer.currentPage?.url.orEmpty()
        val decodedData = try {
            URLDecoder.decode(
                data, "UTF-8"
            )
        } catch (_: Throwable) {
            "{}"
        }
        val dataJsonObject = try {
            JsonObjectMap(decodedData)
        } catch (_: Throwable) {
            JsonObjectMap()
        }
        // Grant results are pushed back to the page: onComplete sends "ready" with no args, and
        // onError sends "error" with the message.
        bridgeStateStore.requestApis(scope, dataJsonObject, CallbackDelegate { name, message ->
            invokeWhenBridgeReady(name, message)
        })
    }
    /**
     * Maps each added handler to its scanned invokers so removal can unregister exactly the same
     * set.
     */
    private val interfaceMap =
        ArrayMap<JsBridgeHandler, List<JsBridgeInvoker>>()

    init {
        // Registered on the base bridge at construction; reset registers it again after resetting
        // that bridge.
        jsBridge.registerHandler("config", configFunction, true)
    }

    /**
     * 添加 JavaScript 接口
     */
    fun addJavascriptInterface(interfaces: JsBridgeHandler) {
        // Adding the same handler twice does nothing, so attach runs only once per handler until
        // it is removed or reset.
        if (interfaceMap.containsKey(interfaces)) return

        interfaces.attach(webContainer, bridgeStateStore)

        // 添加到 #interfaceMap 作为缓存
        val tag = interfaces.javaClass.name
        val interfaceList = interfaces.scanBridgeMethods()
        // Routing by compat mode: ALL goes to both bridges, DEFAULT only to the base bridge, and
        // ONLY_COMPAT only to the versioned bridge.
        interfaceList.forEach { jsBridgeFunction ->
            if (jsBridgeFunction.methodName == "config") {
                // 重复定义了 config 方法，忽略
                if (Logger.isEnabled()) LogUtils.println(
                    Log.WARN,
                    TAG,
                    "$tag -> JsBridgeFunction(${jsBridgeFunction.methodName}) ignore! See setJavascriptConfigFunction",
                    null,
                )
                // A handler method named config is skipped, so the built-in configFunction stays
                // the only config handler; removal skips it the same way.
                return@forEach
            }

            if (Logger.isEnabled()) LogUtils.println(
                Log.DEBUG,
                TAG,
                "$tag -> JsBridgeFunction(${jsBridgeFunction.methodName}) for Compat.${jsBridgeFunction.compat}",
                null,
            )

            // 添加到 JS
            // 默认的 jsBridge 会在 DEFAULT、ALL 时被使用
            if (jsBridgeFunction.compat == JavascriptInterface.CompatMode.ALL ||
                jsBridgeFunction.compat == JavascriptInterface.CompatMode.DEFAULT
            ) {
                jsBridge.registerHandler(
                    jsBridgeFunction.methodName,
                    jsBridgeFunction,
                    jsBridgeFunction.tryAsyncRun,
                )
            }

            // 兼容版本 jsBridge 会在 ONLY_COMPAT、ALL 时被使用
            if (jsBridgeFunction.compat == JavascriptInterface.CompatMode.ALL ||
                jsBridgeFunction.compat == JavascriptInterface.CompatMode.ONLY_COMPAT
            ) {
                // ONLY_COMPAT and ALL invokers added before enableVersionCompat are not put on the
                // versioned bridge, and enabling it later does not register them, so handlers must
                // be added after enabling.
                if (versionedBridge == null) {
                    Logger.infoWithTag(TAG, "未开启 JsBridge 版本兼容")
                    return@forEach
                }

                versionedBridge!!.registerHandler(
                    jsBridgeFunction.methodName,
                    jsBridgeFunction,
                    jsBridgeFunction.tryAsyncRun,
                )
            }
        }

        // The full scanned list is cached, including any skipped config entry.
        interfaceMap.put(interfaces, interfaceList)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Only pending messages are flushed; registered handlers and permission grants stay in
        // place.
        jsBridge.flushMessageQueue()
        versionedBridge?.flushMessageQueue()
    }

    private var versionCompat: JsBridgeVersion? = null

    /**
     * 启用 JsBridge 版本兼容
     *
     * @see [isVersionCompatEnabled]
     * @see [reset]
     * @see [JsBridgeVersion]
     * @see [JsBridgeInvoker.compat]
     */
    fun enableVersionCompat(versionCompat: JsBridgeVersion) {
        // Only one version can be active. A second call keeps the first version and only logs,
        // until reset clears it.
        if (isVersionCompatEnabled()) {
            Logger.warnWithTag(
                TAG,
                "JsBridge 版本兼容已启用：" + this.versionCompat + "，要修改请先调用 reset()。",
            )
            return
        }

        this.versionCompat = versionCompat
        // Version_1_0_0 uses the JsBridge.create factory and Version_1_1_0 uses YyJsBridge; both
        // share the evaluator and DefaultJsBridgeFunction.
        versionedBridge = when (versionCompat) {
            JsBridgeVersion.Version_1_0_0 -> JsBridge.create(
                evaluator, DefaultJsBridgeFunction
            )

            JsBridgeVersion.Version_1_1_0 -> YyJsBridge(
                evaluator, DefaultJsBridgeFunction
            )
        }

        // 需要保留 config，那只能手动添加了
        versionedBridge?.registerHandler("config", configFunction, true)
    }

    private var versionedBridge: JsBridge? = null

    /**
     * @see [JsBridge.dispatchMessage]
     */
    fun shouldHandleUrl(url: String): Boolean {
        // The base bridge gets the first chance, and the versioned bridge is asked only if the
        // base one returns false. A false result means neither bridge claimed the URL, including
        // when no versioned bridge exists.
        if (jsBridge.dispatchMessage(url)) return true

        return versionedBridge?.dispatchMessage(url) ?: false
    }

    fun invokeWhenBridgeReady(
        functionName: String,
        args: String?,
        callback: JsCallback.ResponseCallback? = null,
    ) {
        // The page is probed for window.SMYJSBridge. A result parsing as true selects the base
        // bridge; anything else selects the versioned one. The message is dropped with a log when
        // no versioned bridge exists. The send happens inside the evaluation callback.
        evaluator.evaluateJavascript("javascript:typeof(window.SMYJSBridge)=='object'") {
            val bridge =
                if (java.lang.Boolean.parseBoolean(it)) jsBridge
                else versionedBridge
            if (bridge === null) {
                Logger.infoWithTag(
                    TAG,
                    "未开启 JsBridge 版本兼容",
                )
                return@evaluateJavascript
            }

            bridge.sendMessage(functionName, args, callback)
        }
    }

    /**
     * 是否启用了 JsBridge 版本兼容
     *
     * @see [enableVersionCompat]
     */
    fun isVersionCompatEnabled(): Boolean {
        return versionCompat != null
    }

    /**
     * 删除接口
     *
     * 将 [interfaces] 从 [interfaceMap] 中移除，然后根据配置的 [JavascriptInterface.compat]
     * 值删除关联的 [JsBridgeInvoker]。
     *
     * @param interfaces 将要被删除的接口
     */
    fun removeJavascriptInterface(interfaces: JsBridgeHandler) {
        // For a handler that was never added, remove returns null and nothing is unregistered, but
        // detach is still called below.
        interfaceMap.remove(interfaces)?.forEach { jsBridgeFunction ->
            if (jsBridgeFunction.methodName == "config") {
                return@forEach
            }

            if (jsBridgeFunction.compat == JavascriptInterface.CompatMode.ALL
                || jsBridgeFunction.compat == JavascriptInterface.CompatMode.DEFAULT
            ) {
                jsBridge.unregisterHandler(jsBridgeFunction.methodName, jsBridgeFunction)
            }

            if (jsBridgeFunction.compat == JavascriptInterface.CompatMode.ALL
                || jsBridgeFunction.compat == JavascriptInterface.CompatMode.ONLY_COMPAT
            ) {
                // If version compat was never enabled or has been reset, there is no versioned
                // bridge to unregister from.
                val bridge = versionedBridge ?: return@forEach

                bridge.unregisterHandler(jsBridgeFunction.methodName, jsBridgeFunction)
            }
        }

        interfaces.detach()
    }

    /**
     * 重置状态
     *
     * 将会关闭 [JsBridge] 版本兼容，该函数执行后若要启用 [JsBridge] 版本兼容，请使用 [enableVersionCompat]。
     *
     * @see [enableVersionCompat]
     */
    fun reset() {
        // Each cached handler is detached before the cache and the permission grants are cleared.
        interfaceMap.keys.forEach { it.detach() }
        interfaceMap.clear()
        bridgeStateStore.clear()

        jsBridge.reset()
        // The config handler is registered again so the page can still request APIs after a reset.
        jsBridge.registerHandler("config", configFunction, true)

        versionedBridge?.reset()
        // Clearing both the bridge and versionCompat lets enableVersionCompat pick a version
        // again.
        versionedBridge = null

        versionCompat = null
    }

    companion object {
        private const val TAG = "JsBridgeCompat"
        private const val CONFIG_NAME = "config"
    }

    /**
     * Adapts WebContainer3 to WebViewBridge. A null callback uses the evaluateJavascript overload
     * that takes no result handler.
     */
    private class WebContainerEvaluator(private val webContainer: WebContainer3) : WebViewBridge {
        override fun evaluateJavascript(javascript: String, callback: ValueCallback<String>?) {
            if (callback == null) {
                webContainer.evaluateJavascript(javascript)
            } else {
                webContainer.evaluateJavascript(javascript) { callback.onReceiveValue(it) }
            }
        }

        override fun getContext(): Context {
            return webContainer.host.context
        }

        override fun loadUrl(url: String) {
            webContainer.loadUrl(url)
        }
    }

    /**
     * Passed to every bridge this class creates. It looks up a JsBridgeResult by the called name
     * and, if one exists, passes an empty map to its success. The map's text is always sent back,
     * even when no result matched.
     */
    private object DefaultJsBridgeFunction : JsCallback {
        override fun handle(jsBridge: String, data: String, callback: JsCallback.ResponseCallback) {
            val jsBridgeResult = JsBridgeResult.forName(jsBridge)
            val dataJsonObject = JsonObjectMap()
            jsBridgeResult?.success(dataJsonObject)
            callback.respond(dataJsonObject.toString())
        }
    }

    /**
     * Turns the permission store's grant outcome into a named message for the page.
     */
    private class CallbackDelegate(private val delegate: (String, String?) -> Unit) :
        JsBridgePermissions.GrantCallback {
        override fun onError(message: String) {
            delegate("error", message)
        }

        override fun onComplete() {
            delegate("ready", null)
        }
    }

    /**
     * 恢复 JS Bridge 授权状态
     */
    fun restoreState(state: Bundle) {
        bridgeStateStore.restoreState(state)
    }

    /**
     * 保存 JS Bridge 授权状态
     */
    fun saveState(): Bundle {
        // A new Bundle is built on each call, so the caller owns the returned state.
        val bundle = Bundle()
        bridgeStateStore.saveState(bundle)
        return bundle
    }

    /**
     * 设置 JS Bridge 接口授权检查
     */
    fun setCallback(callback: FeatureFlagSource?) {
        // The FeatureFlagSource is handed to the permission store as its whitelist; null is passed
        // through unchanged.
        bridgeStateStore.setWhitelist(callback)
    }
}
