package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.facade.VerificationState

/**
 * 登录用户的资料（明文）：用户 ID、昵称、头像地址、手机号与实名认证状态。
 */
data class LoginUser(
    @JvmField val userId: String,
    @JvmField val nickname: String?,
    @JvmField val avatar: String?,
    @JvmField val mobile: String?,
    @JvmField val verificationState: VerificationState,
)
