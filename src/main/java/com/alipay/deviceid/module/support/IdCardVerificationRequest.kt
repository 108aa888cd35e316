package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta

/** 验证码登录的账号已登记身份证 b，等界面核对：d() 继续登录，a() 放弃。 */
class IdCardVerificationRequest(private val request: VerificationCodeLogin.a_2) {
    @JvmField
    val b: VCodeLoginResultMeta = request.a

    fun d() = request.d()

    fun a() = request.a()
}
