/*
 * Puts the Alipay and WeChat bind callbacks behind one sealed type, so a screen can handle both
 * with a single `when`. Each subclass reads its ids from the wrapped request once, when it is
 * built, and forwards proceed and cancel to that request as they are.
 */
package com.alipay.deviceid.module.support

/**
 * 第三方账号尚未绑定手机号，交给界面去绑定：绑定后 proceed(tgt) 继续登录，cancel() 放弃。
 * Alipay 是支付宝（只有 openId），Wechat 是微信（openId、unionId）。
 */
sealed class ThirdPartyBindRequest {
    abstract fun proceed(tgt: String)

    abstract fun cancel()

    class Alipay(private val request: ThirdPartyBindCallbacks.Alipay) : ThirdPartyBindRequest() {
        // @JvmField lets Java callers read the id as a plain field.
        @JvmField
        val openId: String = request.openId

        override fun proceed(tgt: String) = request.proceed(tgt)

        override fun cancel() = request.cancel()
    }

    class Wechat(private val request: ThirdPartyBindCallbacks.Wechat) : ThirdPartyBindRequest() {
        @JvmField
        val openId: String = request.openId

        @JvmField
        val unionId: String = request.unionId

        override fun proceed(tgt: String) = request.proceed(tgt)

        override fun cancel() = request.cancel()
    }
}
