/*
 * Static entry point that forwards WeChat calls to the implementation ImplLocator finds, returning
 * an empty appId, false or null when none was found. The lookup runs on first use and is cached,
 * so every call shares one instance. @JvmStatic and the JvmName annotations give Java callers
 * static methods named appId() and wxapi().
 */
package com.lanrelio.libs.android.support.sdk.wechat

import com.tencent.mm.opensdk.openapi.IWXAPI
import valnetor.android.sdk.wechat.opensdk.WechatAPI
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic

/**
 * 微信对外接口（门面），可定制。
 */
@Deprecated("Use WechatAPI instead.", ReplaceWith("WechatAPI", "valnetor.android.sdk.wechat.opensdk.WechatAPI"))
object WechatApiFacade {

    @JvmStatic
    @get:JvmName("appId")
    val appId: String get() = getImpl()?.appId ?: ""

    /**
     * Caches ImplLocator's answer, null included, so a missing implementation is not searched for
     * again.
     */
    private val lazyApi = lazy { ImplLocator.wechatApi }

    private fun getImpl(): WechatApiInterface? = lazyApi.value

    /**
     * 注册一个微信开发者 appId
     * @param wechatAppId 微信开发者 appId
     */
    @JvmStatic
    fun registerApp(wechatAppId: String) {
        // The WechatAPI default appId is set even when no implementation exists.
        WechatAPI.setDefaultAppId(wechatAppId)
        getImpl()?.registerApp(wechatAppId)
    }

    /**
     * 判断是否已注册
     * @return Boolean
     */
    @JvmStatic
    fun isRegistered(): Boolean {
        // Only checks that an implementation was located.
        return getImpl() != null
    }

    /**
     * 检查微信APP是否支持开放相关接口（WXAppSupportAPI）
     * @return Boolean
     */
    @JvmStatic
    fun isApiSupported(): Boolean {
        return getImpl()?.isApiSupported() ?: false
    }

    /**
     * 判断微信APP是否安装
     * @return Boolean
     */
    @JvmStatic
    fun isWxAppInstalled(): Boolean {
        return getImpl()?.isWxAppInstalled() ?: false
    }

    /**
     * 启动微信小程序
     * @return Boolean
     */
    @JvmStatic
    fun launchMiniProgram(options: MiniProgramOptions.() -> Unit): Boolean {
        // The implementation applies options to a fresh MiniProgramOptions; without one the result
        // is false.
        return getImpl()?.launchMiniProgram(options) ?: false
    }

    /**
     * 启动微信应用
     * @return Boolean 调用成功返回 true
     */
    @JvmStatic
    fun openWxApp(): Boolean {
        return getImpl()?.openWxApp() ?: false
    }

    /**
     * 执行未完成的工作
     */
    @JvmStatic
    fun flushPendingRequest() {
        // With WechatApiImpl this is what registers the API in WxApiRegistry, so call it after
        // registerApp.
        getImpl()?.flushPendingRequest()
    }

    /**
     * 注销当前应用
     */
    @JvmStatic
    fun unregisterApp() {
        getImpl()?.unregisterApp()
    }

    /**
     * 获取当前 wxApi 对象
     * @return IWXAPI
     */
    @JvmStatic
    @JvmName("wxapi")
    fun getWxApi(): IWXAPI? {
        return getImpl()?.getRegisteredWxApi()
    }
}
