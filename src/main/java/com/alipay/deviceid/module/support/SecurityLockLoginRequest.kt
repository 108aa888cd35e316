package com.alipay.deviceid.module.support

/**
 * 登录拿到的用户 b 与其本机安全设置，等界面（安全锁设置）处理：d() 继续保存登录，a() 放弃；
 * c 为 true 表示安全设置向导已展示过。
 */
class SecurityLockLoginRequest(private val request: PendingLoginUser, settings: AccountSecuritySettings) {
    @JvmField
    val b: LoginUser = request.a

    @JvmField
    val c: Boolean = settings.c

    fun d() = request.d()

    fun a() = request.a()
}
