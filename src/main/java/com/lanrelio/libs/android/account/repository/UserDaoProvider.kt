package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.s03
import com.lanrelio.libs.android.account.repository.local.UserDatabase

internal object UserDaoProvider : () -> s03 {

    override fun invoke(): s03 {
        // Looks up the dao on every call instead of caching it here.
        return UserDatabase.getInstance().getUserInfoDao()
    }
}
