/*
 * Handles the JS bridge config call. It checks that the page sent appId, nonceStr, signature and
 * timestamp, asks the server to verify the signature for the page URL and the requested APIs, and
 * then reports the outcome to the page's callback. The request runs in a main-thread coroutine
 * scope, and HTTP failures go to ResultErrorHandler. The callback is held weakly, so a pending
 * request does not keep a closed page alive.
 */
package mobi.lanrelio.android.apps.smy.webcontainer

import com.alipay.deviceid.module.support.JsBridge
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mobi.lanrelio.android.apps.smy.R

object JsConfigFunction : JsBridge {

    override fun getId(): Int {
        return R.id.js_config_function_impl
    }

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    /**
     * The SupervisorJob means one failed verification does not cancel the scope for later calls.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("JsBridgeConfigFunctionImpl"))

    /**
     * The service is built through the factory on first use and then reused by every call.
     */
    private val apiService: SignVerifyApi by lazy(ApiServiceFactory.instance)

    override fun callJs(pageUrl: String, requiredApiList: List<String>, param: JsonObjectMap, callback: JsBridge.JsCallback) {

        val weakReference = WeakReference<JsBridge.JsCallback>(callback)
        val appId: String? = param.findString("appId")
        val nonceStr: String? = param.findString("nonceStr")
        val signature: String? = param.findString("signature")
        val timestamp: String? = param.findString("timestamp")
        // The APIs are sent as one comma-separated value, so the list [a, b] becomes "a,b".
        val apiList: String = requiredApiList.joinToString(",")

        if (!appId.isNullOrEmpty() && !nonceStr.isNullOrEmpty() && !signature.isNullOrEmpty() && !timestamp.isNullOrEmpty()) {
            scope.launch(HttpApiFailureHandler(ResultErrorHandler(weakReference))) {
                val result: ConfigVerifyResultBean = apiService.verifySign(appId, nonceStr, signature, timestamp, pageUrl, apiList)!!
                //校验签名是否成功
                if (result.isVerify()) {
                    // On success, the callback gets back the whole requested list.
                    weakReference.get()?.onListResult(requiredApiList)
                } else {
                    weakReference.get()?.onResult("校验不通过")
                }
            }
        } else {
            // If any of the four fields is null or empty, the call is rejected without a request.
            weakReference.get()?.onResult("请补齐参数")
        }
    }

}
