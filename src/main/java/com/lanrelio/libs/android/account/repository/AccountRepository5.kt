/*
 * Reads and updates per-account security settings stored through a Room DAO, converting rows with
 * AccountMapper, and broadcasts the result only when the updated account is the logged-in one. The
 * DAO and local store resolve lazily, so the database opens on the first read or update.
 * updateAccount runs the caller's block inside the DAO transaction, then re-checks the login
 * before broadcasting.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.AccountSecuritySettings
import com.alipay.deviceid.module.support.AccountMapper
import com.alipay.deviceid.module.support.ValueHolder2
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.account.repository.local.UserDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 负责在业务模型与 Room 实体之间转换, 并广播账户数据变更。
 */
object AccountRepository5 {


    /**
     * Deferred so UserDatabase.getInstance(), which builds the database, runs only when the DAO is
     * first used.
     */
    private val daoLazy = lazy { UserDatabase.getInstance().getAccountDao() }
    private val localStoreLazy = lazy { AccountLocalStore }

    // -------- Subscription --------
    /** 账户变更广播 (Main 线程)。 */
    private var accountUpdates = ValueHolder2<AccountSecuritySettings>()
    private val dao get() = daoLazy.value
    private val localStore get() = localStoreLazy.value

    /**
     * 当前登录用户的 ID。
     * 若未登录则返回 null。
     */
    private val currentAccountId: String?
        get() = if (localStore.isLoggedIn) localStore.userId else null

    private suspend fun saveAccount(account: AccountSecuritySettings) {
        // With Main.immediate, no re-dispatch happens if the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            accountUpdates.setValue(account)
        }
    }

    // -------- Runtime Ops --------
    /**
     * 获取当前账户快照。若未登录, 返回 null。
     */
    suspend fun getCurrentAccount(): AccountSecuritySettings? {
        // Logged out yields null without touching the DAO.
        val accountId = currentAccountId ?: return null
        return getAccount(accountId)
    }



    /**
     * 获取指定账号的快照。
     */
    suspend fun getAccount(accountId: String): AccountSecuritySettings {

        val entity = dao.findOrCreate(accountId)
        return AccountMapper.toAccount(entity)
    }

    /**
     * 观察账户变更。
     */
    fun observeAccount(block: (AccountSecuritySettings) -> Unit) {
        accountUpdates.observeAlways { block(it) }
    }

    /**
     * 修改当前登录账号, 并广播最新值。
     */
    suspend fun updateCurrentAccount(block: suspend (AccountSecuritySettings) -> AccountSecuritySettings): AccountSecuritySettings? {
        // Logged out returns null and the block is never invoked.
        val accountId = currentAccountId ?: return null
        return updateAccount(accountId, block)
    }

    /**
     * 根据传入的账号 ID 执行更新, 若为当前登录账号则广播。
     */
    suspend fun updateAccount(
            accountId: String,
            block: suspend (AccountSecuritySettings) -> AccountSecuritySettings
    ): AccountSecuritySettings {
        // The block maps the stored row to an AccountSecuritySettings and back, all inside one transaction keyed
        // by accountId.
        val updatedEntity = dao.runInTransaction(accountId) { current ->
            val updatedAccount = block(AccountMapper.toAccount(current))
            AccountMapper.toEntity(updatedAccount, accountId)
        }
        val result = AccountMapper.toAccount(updatedEntity)
        // The login is re-read after the transaction, so updating account "a" while "b" is logged
        // in writes the row but notifies no observer.
        if (accountId == currentAccountId) {
            saveAccount(result)
        }
        return result
    }




}
