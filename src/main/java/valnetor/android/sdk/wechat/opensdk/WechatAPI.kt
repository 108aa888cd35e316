/*
 * Defines the WeChat API wrapper contract along with static factories. The companion hands
 * creation to WechatApiLoader and keeps a default app id that setDefaultAppId must set before
 * createWithDefaultAppIdAndSignature is called. It forwards a logger only when the loader reports
 * support. Default methods route registerApp, sendReq and handleDefaultIntent to the general
 * registerWithSupportType, sendReqWithCallback and handleIntent.
 */
package valnetor.android.sdk.wechat.opensdk

import android.content.Context
import android.content.Intent
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.utils.ILog

/***
 *微信 api 封装
 */
internal interface WechatAPI {

    /**
     * Receives the response to a request sent through sendReqWithCallback.
     */
    interface ResponseCallback {
        fun onResponse(resp: BaseResp)
    }

    fun openWxApp(): Boolean
    fun registerApp(): Boolean = registerWithSupportType(appSupportContentType = 0)
    fun isWxAppInstalled(): Boolean
    fun detach()
    fun getAppId(): String

    /**
     * 以 [NoOpEventHandler] 运行代理处理器
     */
    fun handleDefaultIntent(intent: Intent?): Boolean = handleIntent(intent, NoOpEventHandler)

    /**
     * 使用指定支持的内容类型注册到微信
     */
    fun registerWithSupportType(appSupportContentType: Long): Boolean

    /**
     * 获取微信支持的 api 水平。
     */
    fun getSupportApiLevel(): Int

    /**
     * 使用指定的处理器处理意图
     */
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean

    /**
     * 发送请求给微信。
     */
    fun sendReqWithCallback(req: BaseReq, callback: ResponseCallback?): Boolean

    /**
     * Sends without a callback, so no response is routed back to the caller through a callback.
     */
    fun sendReq(req: BaseReq): Boolean = sendReqWithCallback(req, null)

    /**
     * 发送响应给微信
     */
    fun sendResp(resp: BaseResp): Boolean

    /**
     * 从微信注销应用
     */
    fun unregisterApp()


    /**
     * 空 pattern 实现
     */
    object NoOpEventHandler : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {}
        override fun onResp(resp: BaseResp?) {}
    }


    /**
     * 实现 `create` 工厂方法作为 Java 元素
     */
    companion object {

        /**
         * Empty until setDefaultAppId is called, and read afresh on each
         * createWithDefaultAppIdAndSignature call.
         */
        private var defaultAppId: String = ""


        @JvmStatic
        @JvmOverloads
        fun createWithAppIdAndSignature(
            context: Context,
            appId: String,
            checkSignature: Boolean = true
        ): WechatAPI {
            return WechatApiLoader.createWechatApi(context, appId, checkSignature)
        }


        @JvmStatic
        @JvmOverloads
        fun createWithDefaultAppIdAndSignature(
            context: Context,
            checkSignature: Boolean = true
        ): WechatAPI {
            // An empty default only logs a message, and the API is still created with the empty
            // id.
            if (defaultAppId.isEmpty())
                Log.i("WechatAPI", "未设置默认微信 APP_ID，请检查是否调用 setAppId")
            return WechatApiLoader.createWechatApi(context, defaultAppId, checkSignature)
        }

        @JvmStatic
        fun isSupported(): Boolean = WechatApiLoader.isAvailable()


        @JvmStatic
        fun setDefaultAppId(appId: String) {
            defaultAppId = appId
        }

        @JvmStatic
        fun setLogger(log: ILog?) {
            // Skipped when isSupported is false, so the WeChat SDK Log class is not touched.
            if (!isSupported()) return
            com.tencent.mm.opensdk.utils.Log.setLogImpl(log)
        }

        @JvmStatic
        fun noOp() {
            // NO-OP
        }
    }
}
