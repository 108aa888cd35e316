/*
 * Implements the WeChat API on two OpenSDK IWXAPI instances. One is created lazily, independent of
 * registerApp, and answers install, support and open-app queries. The other is built by
 * registerApp and backs mini-program launches, getRegisteredWxApi and registry registration.
 * registerApp records the appId, rebuilds that instance and clears the registry.
 * flushPendingRequest then registers it under the appId, so the two calls must come in that order.
 */
package com.lanrelio.libs.android.support.sdk.wechat

import android.app.Application
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import valnetor.android.sdk.wechat.opensdk.WxApiRegistry
import valnetor.android.util.AppContext

internal object WechatApiImpl : WechatApiInterface {

    private val application: Application = AppContext.application

    /**
     * 获得一个微信一个 API 对象实例
     */
    private val lazyWxApi = lazy { WXAPIFactory.createWXAPI(application, "") }

    private fun getLazyWxApi() = lazyWxApi.value

    override var appId: String = ""
        private set

    // 如果没有调用 registerApp() 方法，wxApi 为空且不会被自动赋值
    private var wxApi: IWXAPI? = null

    override fun getRegisteredWxApi(): IWXAPI? = wxApi

    override fun isApiSupported(): Boolean {
        // 要求的最低微信 SDK 版本
        return getLazyWxApi().wxAppSupportAPI >= 570425345
    }

    override fun registerApp(wechatAppId: String) {

        // Repeating the current appId is a no-op, keeping the existing instance and registry
        // state.
        if (wechatAppId == appId) return

        appId = wechatAppId

        wxApi = WXAPIFactory.createWXAPI(application, appId)
        // 切换 appId 后清除原有注册
        WxApiRegistry.unregister()

    }

    override fun isWxAppInstalled(): Boolean {
        return getLazyWxApi().isWXAppInstalled
    }

    override fun openWxApp(): Boolean {
        return getLazyWxApi().openWXApp()
    }

    override fun flushPendingRequest() {
        // Does nothing until registerApp has built wxApi.
        wxApi?.run { WxApiRegistry.register(this, appId) }
    }

    override fun unregisterApp() {
        WxApiRegistry.unregister()
    }

    override fun launchMiniProgram(options: MiniProgramOptions.() -> Unit): Boolean {
        // Returns false before registerApp, since the lazy instance is not used here.
        val wxApi = wxApi ?: return false

        val optionsInstance = MiniProgramOptions().apply(options)

        val req = WXLaunchMiniProgram.Req().apply {
            userName = optionsInstance.userName
            path = optionsInstance.path.orEmpty()
            // 转换为 WXLaunchMiniProgram.Req 的小程序类型
            miniprogramType = when (optionsInstance.miniProgramType) {
                1 -> 2
                2 -> 1
                else -> 0
            }
        }

        return wxApi.sendReq(req)
    }
}
