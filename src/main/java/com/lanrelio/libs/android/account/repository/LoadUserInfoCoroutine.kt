package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.o91
import com.alipay.deviceid.module.support.r03
import com.lanrelio.libs.android.account.repository.local.entity.LocalEntityConverter

/**
 * 获取用户信息
 *
 * @return 用户详细信息
 */
suspend fun AccountRepository2.loadUserInfoCoroutine(): r03? {

    isLoggedIn() ?: return null

    // Server errors are not caught here and reach the caller.
    val remoteEntity = apiService.accountUserInfo()
    val localEntity = o91.b(remoteEntity)
    val profileEntity = LocalEntityConverter.toEntity(localEntity)

    // 写入本地数据库
    accountDao.insertUserInfo(profileEntity)

    // A missing avatar URL is saved as an empty string.
    localStore.saveAvatarUrl(localEntity.d ?: "", localEntity.c)

    // 更新内存用户数据对象
    storeUser(localEntity)

    return localEntity
}
