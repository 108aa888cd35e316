/*
 * Resets a password by mobile number, sending a null smsCode as empty; any ApiException is
 * swallowed, so the caller sees no failure.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException

internal suspend fun AccountRepository2.updateProfile(
    account: String,
    smsCode: String?,
    password: String,
    createdAt: String
) {
    try {
        apiService.resetPasswordByMobile(account, smsCode.orEmpty(), password, createdAt)
    } catch (ex: ApiException) {
    }
}
