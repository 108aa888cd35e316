/*
 * When logged in, binds the new mobile on the server, then writes it to the stored profile and
 * reloads the decrypted record into the in-memory user.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.account.repository.local.entity.decryptRecord

/**
 * 更新用户手机号码
 *
 * @param mobile 新手机号码
 * @param smsCode 验证码
 */
suspend fun AccountRepository2.saveCredentialsCoroutine(
    mobile: String?,
    smsCode: String?
) {

    if (!isLoggedIn()) return

    // Only KotlinNullPointerException is ignored; any other failure skips the local update.
    try {
        apiService.bindMobile(mobile.orEmpty(), smsCode.orEmpty())
    } catch (e: KotlinNullPointerException) {
        // 忽略接口异常
    }

    val userId = getAccountId() ?: ""

    // 更新数据库手机号码
    accountDao.updateMobile(mobile.orEmpty(), userId)

    // 更新内存用户数据对象
    accountDao.getUserInfo(userId)?.let {
        storeUserCoroutine(decryptRecord(it))
    }
}
