package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.facade.VerificationState

/**
 * 登录用户的资料（明文）：a 用户 ID，b 昵称，c 头像地址，d 手机号，e 实名认证状态。
 */
data class LoginUser(
    @JvmField val a: String,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: VerificationState,
)
