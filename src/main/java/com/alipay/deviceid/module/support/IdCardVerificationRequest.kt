/*
 * Exposes the pending login's result as a Java field read once at construction, and forwards
 * proceed and cancel unchanged to VerificationCodeLogin.Pending.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta

/** 验证码登录的账号已登记身份证（loginResult），等界面核对：proceed() 继续登录，cancel() 放弃。 */
class IdCardVerificationRequest(private val request: VerificationCodeLogin.Pending) {
    @JvmField
    val loginResult: VCodeLoginResultMeta = request.result

    fun proceed() = request.proceed()

    fun cancel() = request.cancel()
}
