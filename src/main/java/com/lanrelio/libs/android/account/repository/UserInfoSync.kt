package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.UserInfoConverter
import com.lanrelio.libs.android.account.repository.local.entity.LocalEntityConverter

/**
 * Returns null when not logged in; otherwise true only when logOffStatus is 1.
 */
internal suspend fun AccountRepository2.userInfoSync(): Boolean? {
    if (isLoggedIn() == null) return null

    // 调用 API 获取最新用户信息
    val userInfo = getApiService().getAccountUserInfo()
    val profile = UserInfoConverter.toProfile(userInfo)

    // 更新本地数据库
    getAccountDao().insertUserInfo(LocalEntityConverter.toEntity(profile))
    getLocalStore().saveAvatarUrl(profile.id ?: "", profile.avatar)
    storeUser(profile)
    // Any other logOffStatus value yields false.
    return (userInfo.logOffStatus == 1)
}
