package com.lanrelio.libs.android.account.repository

import com.lanrelio.libs.android.account.repository.local.entity.LocalEntityConverter

internal suspend fun refreshAccount(nickname: String) {
    //sync nickname to database
    val accountId = AccountRepository.accountId ?: ""
    // A null accountId does not stop the refresh: both queries then run with an empty id.
    AccountRepository.accountDao.d(accountId, nickname)

    //update local account store from database
    val dbUser = AccountRepository.accountDao.a(accountId) ?: return
    val localUser = LocalEntityConverter.convert(dbUser)

    AccountRepository.updateUser(localUser)
}
