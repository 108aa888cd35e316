/*
 * Submits a mobile-number change to the API, then writes the new phone to the local account row
 * and refreshes the stored profile from that row.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.account.repository.local.entity.decryptRecord

internal suspend fun AccountRepository2.loginAndStore(phone: String, smsCode: String?, password: String) {

    // 需要登录
    if (isLoggedIn() == null) {
        return
    }
    // 提交 API
    try {
        apiService.changeMobile(phone, smsCode.orEmpty(), password)
    } catch (ex: ApiException) {
        // If the API call fails, the local database is left unchanged.
        return
    }

    // 更新本地数据库
    val cached = getAccountId() ?: ""
    // The update is keyed by the cached account id, or by an empty string when there is none.
    accountDao.updateMobile(phone, cached)

    // 读取最新的用户信息并保存
    val dbProfile = accountDao.getUserInfo(cached) ?: return
    val profile = dbProfile.let { decryptRecord(it) }
    storeUserCoroutine(profile)
}
