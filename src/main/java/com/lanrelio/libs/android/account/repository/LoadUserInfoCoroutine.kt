/*
 * When logged in, fetches the profile remotely, saves an encrypted copy to the database, the
 * avatar keyed by mobile, and the plain copy in memory.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.toProfile
import com.lanrelio.libs.android.account.repository.local.entity.encryptRecord

/**
 * 获取用户信息
 *
 * @return 用户详细信息
 */
suspend fun AccountRepository2.loadUserInfoCoroutine(): LoginUser? {

    if (!isLoggedIn()) return null

    // A null server response throws here, before anything is saved locally.
    val remoteEntity = apiService.getAccountUserInfo()!!
    val localEntity = remoteEntity.toProfile()
    val profileEntity = encryptRecord(localEntity)

    // 写入本地数据库
    accountDao.insertUserInfo(profileEntity)

    localStore.saveAvatarUrl(localEntity.mobile ?: "", localEntity.avatar)

    // 更新内存用户数据对象
    storeUserCoroutine(localEntity)

    return localEntity
}
