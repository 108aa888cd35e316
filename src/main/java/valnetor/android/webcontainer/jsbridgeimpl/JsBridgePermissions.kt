/*
 * Tracks which JS APIs each page may call, keyed by the page URL without its query string.
 * requestApis registers a PendingRequest for the page and passes the requested list to the
 * config's callJs. The config answers through that request's callbacks, which store the granted
 * subset and then notify the caller's GrantCallback. isApiAllowed checks those grants first and
 * otherwise falls back to the optional FeatureFlagSource whitelist, suspending until it answers.
 * Grants can be saved to and restored from a Bundle under a key prefix built from the config id,
 * and clear drops all grants and cancels pending requests.
 */
package valnetor.android.webcontainer.jsbridgeimpl

import android.os.Bundle
import androidx.annotation.IdRes
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JsBridge as JsBridgeConfig
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsArray
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import valnetor.android.webcontainer.R
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmField

class JsBridgePermissions(config: JsBridgeConfig?) {
    /**
     * Receives the outcome of one requestApis call; at most one of the two methods fires per
     * request, because a request ignores every reply once it is no longer the entry in
     * pendingRequests.
     */
    interface GrantCallback {
        fun onError(message: String)
        fun onComplete();
    }

    /**
     * 通过JavaScript验证的权限列表
     * PageUrl => GrantedApis
     */
    private val grantedApis = mutableMapOf<String, List<String>>()

    /**
     * 配置本对象的config
     */
    private val config: JsBridgeConfig = config ?: DefaultJsBridgeConfig

    /**
     * 需要请求权限中的JsBridge配置对象的id
     */
    @IdRes
    @JvmField
    val configId = this.config.id

    /**
     * 待完成的权限请求
     * PageUrl => Request
     */
    private val pendingRequests = LinkedHashMap<String, PendingRequest>(2)

    /**
     * 默认JsBridge配置的Api组权限分组
     */
    private object DefaultJsBridgeConfig : JsBridgeConfig {
        override fun getId(): Int = R.id.default_jsbridge_configfunction

        override fun callJs(pageUrl: String, requiredApiList: List<String>, param: JsonObjectMap, callback: JsBridgeConfig.JsCallback) {
            // Grants everything that was requested, so with the default config every listed API is
            // stored as granted.
            callback.onListResult(requiredApiList)
        }
    }

    /**
     * One in-flight request for a page; it is its own JsCallback, so replies from the config come
     * back here and are checked against the map before acting.
     */
    private inner class PendingRequest(val pageUrl: String, val requiredApis: List<String>, private val callback: GrantCallback) : JsBridgeConfig.JsCallback {
        /**
         * Stale when the map holds a newer request for the same URL or no request at all (already
         * finished or canceled); compared by identity, since equals is not overridden.
         */
        private val isStale get() = pendingRequests[pageUrl] != this

        override fun onResult(message: String) {
            if (isStale) {
                return
            }

            // Removing before notifying makes any later reply for this request a no-op.
            pendingRequests.remove(pageUrl)
            callback.onError(message)
        }

        override fun onListResult(grantedApilist: List<String>) {
            if (isStale) {
                return
            }

            // Keeps only names that were requested, e.g. requested [a, b] with reply [b, c] stores
            // [b]; replaces any earlier grant for the URL.
            grantedApis[pageUrl] = grantedApilist.filter { it in requiredApis }
            pendingRequests.remove(pageUrl)
            callback.onComplete()
        }

        fun cancel() {
            if (isStale)
                return

            pendingRequests.remove(pageUrl)
            // The caller of a replaced or cleared request hears "Canceled" through onError.
            callback.onError("Canceled")
        }
    }

    /**
     *  去掉URL中的查询参数
     */
    private fun stripQuery(url: String): String {
        // Example: "page?x=1" becomes "page"; everything from the first '?' on is dropped, and a
        // URL without '?' is returned unchanged.
        val i = url.indexOf('?')
        return if(i >= 0) {
            url.substring(0, i)
        } else url
    }

    /**
     * 对JsApi发起检查
     */
    private suspend fun queryWhitelist(bridgeName: String, pageUrl: String, apiName: String): Boolean {
        // With no whitelist source set, every API passes this check.
        val flagSource = whitelist ?: return true;
        // Names in DEFAULT_WHITELIST skip the flag lookup only while the source reports itself
        // disabled.
        if (!flagSource.isEnabled() && bridgeName in DEFAULT_WHITELIST) {
            return true;
        }
        // Uses the full pageUrl including its query, unlike the grant map, which is keyed by the
        // stripped URL.
        val flagData = flagSource.observeFlag(pageUrl, apiName)
        // A second resume throws IllegalStateException, which runCatching swallows.
        return suspendCoroutine { continuation ->
            // LiveData可能多次回调，只有第一次的结果生效
            flagData.observeForever { matched ->
                runCatching { continuation.resume(matched) }
            }
        }
    }

    /**
     * 获取权限白名单来源
     */
    private var whitelist: FeatureFlagSource? = null

    /**
     * Example: a custom config granted [share] for "page"; share on "page?x=1" returns true
     * without the whitelist, while another name returns false if no whitelist is set, else the
     * whitelist's answer.
     */
    suspend fun isApiAllowed(bridgeName: String, pageUrl: String, apiName: String): Boolean{
        // ----
        // DefaultJsBridgeConfig会被动默认放行
        // ----
        val checkGrantedApis = this.config !== JsBridgePermissions.DefaultJsBridgeConfig || grantedApis.isNotEmpty()
        // Grants are also bypassed when the config reports itself disabled and bridgeName is in
        // DEFAULT_WHITELIST.
        if (checkGrantedApis && !(!config.isEnabled() && bridgeName in DEFAULT_WHITELIST)) {
            val grantedApis = grantedApis[stripQuery(pageUrl)].orEmpty()
            return if (apiName in grantedApis) {
                true
            }else if (whitelist == null) {
                false
            }else {
                queryWhitelist(bridgeName, pageUrl, apiName)
            }
        }else {
            return queryWhitelist(bridgeName, pageUrl, apiName)
        }
    }

    /**
     * 发起权限请求
     */
    fun requestApis(pageUrl: String, param: JsonObjectMap, callback: GrantCallback) {
        // One request per stripped URL: a new call cancels the previous one, which reports
        // "Canceled" to its own callback.
        val strippedUrl = stripQuery(pageUrl)
        pendingRequests[strippedUrl]?.cancel()

        // A missing jsApiList means an empty request, and null entries are skipped.
        val apiList = param.findArray("jsApiList") ?: JsArray()
        val jsApiList = mutableListOf<String>()
        for (i in 0 until apiList.size) {
            apiList.getString(i)?.let { jsApiList.add(it) }
        }
        val request = PendingRequest(strippedUrl, Collections.unmodifiableList(jsApiList), callback)
        // Registered before callJs, so a synchronous reply from the config finds its request still
        // current.
        pendingRequests[strippedUrl] = request

        try {
            this.config.callJs(strippedUrl, request.requiredApis, param, request)
        } catch (e: Throwable) {
            // A throwing config is reported through onError with the exception message, or its
            // class name if the message is null.
            request.onResult(e.message ?: e::class.simpleName.orEmpty())
        }
    }

    /**
     * The copy starts with no grants and no pending requests; only the whitelist source carries
     * over.
     */
    fun withConfig(jsBridge: JsBridgeConfig?): JsBridgePermissions {
        // ----
        // 拷贝权限白名单来源
        // ----
        return JsBridgePermissions(jsBridge).also {
            it.setWhitelist(whitelist)
        }
    }

    fun clear() {
        grantedApis.clear()
        // cancel会从pendingRequests中移除自身，需遍历副本
        for (request in pendingRequests.values.toList()) {
            request.cancel()
        }
        pendingRequests.clear()
    }

    fun restoreState(savedState: Bundle) {
        // Example: configId 255 gives the prefix "grantedApiList.0xff"; the URLs are stored under
        // ".keys" and each list under ".values.<url>".
        val prefix = "grantedApiList.0x${configId.toString(16)}"
        val grantedApis = savedState.getStringArrayList("${prefix}.keys") ?: listOf()
        for (grantedApis in grantedApis) {
            // Grants already held in memory win over saved ones.
            if (this.grantedApis.containsKey(grantedApis)) {
                continue
            }
            // A key without a stored list is restored as an empty grant.
            this.grantedApis[grantedApis] = savedState.getStringArrayList("${prefix}.values.${grantedApis}") ?: listOf()
        }
    }

    fun saveState(outState: Bundle) {
        val prefix = "grantedApiList.0x${configId.toString(16)}"
        // Only grants are saved; pending requests are lost.
        outState.putStringArrayList("${prefix}.keys", ArrayList(grantedApis.keys))
        for ((k, v) in grantedApis) {
            outState.putStringArrayList("${prefix}.values.${k}", ArrayList(v))
        }
    }

    /**
     * 设置权限白名单来源
     */
    fun setWhitelist(whitelist: FeatureFlagSource?) {
        this.whitelist = whitelist
    }

    companion object {
        /**
         * Consulted only when the config or the whitelist source reports itself disabled.
         */
        private val DEFAULT_WHITELIST = arrayOf("Default", "YY")
    }
}
