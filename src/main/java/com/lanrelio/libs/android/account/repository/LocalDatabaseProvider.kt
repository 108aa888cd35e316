package com.lanrelio.libs.android.account.repository

import com.lanrelio.libs.android.account.repository.local.AccountLocalStore

/**
 * 提供 AccountLocalStore 单例（供 AccountRepository2 使用）
 */
internal val LocalDatabaseProvider = {
    AccountLocalStore
}
