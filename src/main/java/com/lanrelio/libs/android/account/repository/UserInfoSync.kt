/*
 * Fetches the account's user info and stores it encrypted and in the avatar store. Reports whether
 * logOffStatus equals 1.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.toProfile
import com.lanrelio.libs.android.account.repository.local.entity.encryptRecord

internal suspend fun AccountRepository2.userInfoSync(): Boolean? {
    // Returns null, not false, when not logged in.
    if (isLoggedIn() == null) return null

    // 调用 API 获取最新用户信息
    val userInfo = apiService.getAccountUserInfo()!!
    val profile = userInfo.toProfile()

    // 更新本地数据库
    accountDao.insertUserInfo(encryptRecord(profile))
    localStore.saveAvatarUrl(profile.mobile ?: "", profile.avatar)
    storeUserCoroutine(profile)
    return (userInfo.logOffStatus == 1)
}
