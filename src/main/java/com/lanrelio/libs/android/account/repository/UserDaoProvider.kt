/*
 * Supplies the user info DAO as a no-argument function, looking up the UserDatabase instance on
 * each call.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.UserInfoDao
import com.lanrelio.libs.android.account.repository.local.UserDatabase

internal object UserDaoProvider : () -> UserInfoDao {

    override fun invoke(): UserInfoDao {
        return UserDatabase.getInstance().getUserInfoDao()
    }
}
