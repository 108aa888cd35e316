/*
 * Saves a new nickname to the account table, then reloads that row, decrypts it and hands it to
 * the repository's user store.
 */
package com.lanrelio.libs.android.account.repository

import com.lanrelio.libs.android.account.repository.local.entity.decryptRecord

internal suspend fun refreshAccount(nickname: String) {
    //sync nickname to database
    val accountId = AccountRepository2.getAccountId() ?: ""
    AccountRepository2.accountDao.updateNickname(nickname, accountId)

    //update local account store from database
    val dbUser = AccountRepository2.accountDao.getUserInfo(accountId) ?: return
    val localUser = decryptRecord(dbUser)

    AccountRepository2.storeUserCoroutine(localUser)
}
