/*
 * Implements WechatAPI over a WeChat SDK IWXAPI created in the constructor. sendReqWithCallback
 * gives each request a transaction and stores its callback in CallbackRegistry. When an incoming
 * intent is handled, CallbackDispatcher takes the callback for the response's transaction and
 * invokes it, after ForwardingEventHandler has passed the event to any caller handler.
 * Registration goes through the shared WxApiRegistry.
 */
package valnetor.android.sdk.wechat.opensdk

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

internal class WechatAPIImpl(context: Context, private val appId: String, checkSignature: Boolean) :
    WechatAPI {
    private val wxApi: IWXAPI

    init {
        this.wxApi = WXAPIFactory.createWXAPI(context, appId, checkSignature)
    }

    override fun openWxApp(): Boolean = wxApi.openWXApp()

    override fun isWxAppInstalled(): Boolean = wxApi.isWXAppInstalled()

    override fun detach() = wxApi.detach()

    override fun getAppId(): String = appId

    override fun handleDefaultIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        return wxApi.handleIntent(intent, CallbackDispatcher)
    }

    override fun registerWithSupportType(appSupportContentType: Long): Boolean {
        // The result is always true, because let discards whatever register returns.
        return WxApiRegistry.register(wxApi, appId, appSupportContentType).let { true }
    }


    override fun getSupportApiLevel(): Int = wxApi.wxAppSupportAPI

    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean {
        if (intent == null) return false
        return wxApi.handleIntent(intent, ForwardingEventHandler(handler))
    }

    override fun sendReqWithCallback(req: BaseReq, callback: WechatAPI.ResponseCallback?): Boolean {
        val transaction = req.transaction
        // A missing or empty transaction is replaced by a millisecond value from System.nanoTime,
        // so 5000000000 ns becomes wxreqt5000.
        if (transaction == null || transaction.isEmpty())
            req.transaction = "wxreqt${System.nanoTime() / 1000000}" //using msec
        val sent = wxApi.sendReq(req)
        // The callback is stored only after a successful send, and under the final transaction.
        if (sent && callback != null) CallbackRegistry.addCallback(req.transaction, callback)
        return sent
    }

    override fun sendResp(resp: BaseResp): Boolean = wxApi.sendResp(resp)

    override fun unregisterApp() = WxApiRegistry.unregister()

    private object CallbackDispatcher : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {}

        // A callback is taken at most once, and responses with no transaction or no stored
        // callback are ignored.
        override fun onResp(resp: BaseResp?) {
            resp?.transaction?.let { transaction ->
                CallbackRegistry.takeCallback(transaction)?.onResponse(resp)
            }
        }
    }

    /**
     * 转发给[IWXAPIEventHandler]定义的用户后处理请求/响应
     */
    private class ForwardingEventHandler(private val handler: IWXAPIEventHandler) :
        IWXAPIEventHandler {
        /**
         * The caller's handler runs before the dispatcher, so it sees each event even when a
         * registered callback also fires.
         */
        override fun onReq(req: BaseReq?) {
            handler.onReq(req)
            CallbackDispatcher.onReq(req)
        }

        override fun onResp(resp: BaseResp?) {
            handler.onResp(resp)
            CallbackDispatcher.onResp(resp)
        }
    }
}
