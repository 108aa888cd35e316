package com.alipay.deviceid.module.support

/**
 * 第三方账号尚未绑定手机号，交给界面去绑定：绑定后 d(tgt) 继续登录，a() 放弃。
 * a_2 是支付宝（只有 openId b），b 是微信（openId b、unionId c）。
 */
sealed class ThirdPartyBindRequest {
    abstract fun d(tgt: String)

    abstract fun a()

    class a_2(private val request: ThirdPartyBindCallbacks.a_2) : ThirdPartyBindRequest() {
        @JvmField
        val b: String = request.b

        override fun d(tgt: String) = request.d(tgt)

        override fun a() = request.a()
    }

    class b(private val request: ThirdPartyBindCallbacks.b) : ThirdPartyBindRequest() {
        @JvmField
        val b: String = request.b

        @JvmField
        val c: String = request.c

        override fun d(tgt: String) = request.d(tgt)

        override fun a() = request.a()
    }
}
