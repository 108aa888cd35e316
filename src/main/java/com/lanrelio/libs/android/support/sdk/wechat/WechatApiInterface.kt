package com.lanrelio.libs.android.support.sdk.wechat

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The WeChat API that [WechatApiFacade] hands on to; [ImplLocator] finds its implementation
 * ([WechatApiImpl]) by name.
 */
internal interface WechatApiInterface {
    val appId: String

    fun getRegisteredWxApi(): IWXAPI?

    fun isApiSupported(): Boolean

    fun registerApp(wechatAppId: String)

    fun isWxAppInstalled(): Boolean

    fun openWxApp(): Boolean

    fun flushPendingRequest()

    fun unregisterApp()

    fun launchMiniProgram(options: MiniProgramOptions.() -> Unit): Boolean
}
