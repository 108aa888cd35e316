/*
 * Keeps the user ID and login token in private SharedPreferences, encrypted through
 * LegacySecureCrypto, and mirrors each one in a volatile in-memory cache. Writers encrypt and
 * store on Dispatchers.Default, then publish a Unit value on readySignal from the main thread, so
 * callbacks registered through whenReady run after the stored values and caches are updated.
 * Readers return the cached value and, when it is null, decrypt the stored string under LOCK and
 * cache the result. Every write and cache fill synchronizes on the same LOCK object.
 */
package com.lanrelio.libs.android.account.repository.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.alipay.deviceid.module.support.ValueHolder2
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地账号存储单元。
 *
 * 职责：
 * 1. 管理和持久化用户凭证（userId 和 userToken）
 * 2. 加密存储登录信息
 * 3. 提供登录状态的快速访问
 *
 * 存储安全性：
 * - ID 使用加密存储
 * - Token 使用加密存储
 *
 * 执行线程：
 * - saveUserId 的写入操作（异步线程）
 * - saveUserToken 的写入操作（异步线程）
 * - 就绪信号发送（主线程）
 *
 */
object AccountLocalStore {

    /**
     * Preference keys; the values stored under them are the encrypted strings, never the plain
     * ones.
     */
    private const val LAST_USER_ID_KEY = "lastUserId"
    private const val USER_TOKEN_KEY = "userToken"

    // 内存缓存
    private val LOCK = AccountLocalStore::class  // 同步锁
    @Volatile
    private var cachedUserId: String? = null
    @Volatile
    private var cachedUserToken: String? = null

    /**
     * Opened on first use, so AppFacade must already hold the application before any read or write
     * here.
     */
    private val prefs: SharedPreferences by lazy { AppFacade.getApplication().getSharedPreferences("user_info_extras", Context.MODE_PRIVATE) }

    /**
     * 就绪状态信号。
     * 凭证写入或清除后发出信号。
     */
    private val readySignal = ValueHolder2<Unit>()

    /**
     * 持久化登录凭证并触发就绪信号。
     */
    suspend fun saveCredentials(userId: String, userToken: String) {
        // Both writes finish before the signal below is sent, so observers see the new ID and
        // token.
        withContext(Dispatchers.Default) {
            saveUserId(userId)
            saveUserToken(userToken)
        }
        // Sent even when encryption failed and a value was left unchanged.
        sendReady()
    }

    /**
     * 清除登录令牌并触发就绪信号。
     *
     * 注意：仅清除 userToken，保留 userId。
     *
     */
    suspend fun clearToken() {
        withContext(Dispatchers.Default) {
            saveUserToken(null)
        }
        sendReady()
    }

    /**
     * 在主线程上发送就绪信号。
     *
     */
    private suspend fun sendReady() {
        withContext(Dispatchers.Main.immediate) {
            readySignal.setValue(Unit)
        }
    }

    // userId

    /**
     * 获取当前保存的用户 ID。
     *
     * 从 SharedPreferences 中读取上次保存的用户 ID。
     *
     * @return 用户 ID，如果未保存则返回 null
     * @see saveUserId
     */
    val userId: String?
        get() {
            // Reads the volatile field once; while the cache is null, each call goes back to
            // preferences and decrypts again.
            var id = cachedUserId
            if (id == null) {
                synchronized(LOCK) {
                    // 解密读取并写入缓存
                    id = LegacySecureCrypto.decryptBase642(
                        prefs.getString(LAST_USER_ID_KEY, null)
                    )
                    // Caches the decrypted plain ID, which may itself be null.
                    cachedUserId = id
                }
            }
            return id
        }

    /**
     * 写入加密用户 ID（私有）。
     */
    private fun saveUserId(userId: String?) {
        synchronized(LOCK) {
            if (userId == null) {
                prefs.edit {
                    remove(LAST_USER_ID_KEY)
                }
                cachedUserId = null
                return
            }
            // 加密后保存，加密失败时不写入
            val encryptedUserId = LegacySecureCrypto.encryptBase642(userId) ?: return
            // Reached only after encryption succeeded; on failure the old stored ID and its cache
            // stay as they were.
            prefs.edit {
                putString(LAST_USER_ID_KEY, encryptedUserId)
            }
            // Caches the plain ID so later reads skip decryption.
            cachedUserId = userId
        }
    }

    // token 访问

    /**
     * 获取当前登录令牌。
     *
     * @return 登录令牌，如果未保存则返回 null
     *
     */
    val userToken: String?
        get() {
            var token = cachedUserToken
            if (token == null) {
                synchronized(LOCK) {
                    // 解密读取并写入缓存
                    token = LegacySecureCrypto.decryptBase642(
                        prefs.getString(USER_TOKEN_KEY, null)
                    )
                    cachedUserToken = token
                }
            }
            return token
        }

    /** 检查当前是否已登录（令牌和用户 ID 均非空）。 */
    val isLoggedIn: Boolean get() = !userToken.isNullOrEmpty() && !userId.isNullOrEmpty()

    /** 检查当前是否未登录（令牌或用户 ID 为空）。 */
    val isLoggedOut: Boolean get() = !isLoggedIn

    /** 注册回调，在就绪信号发出时执行。 */
    fun whenReady(block: () -> Unit) {
        readySignal.observeAlways { block() }
    }

    /**
     * 保存或清除登录令牌（私有）。
     */
    private fun saveUserToken(userToken: String?) {
        synchronized(LOCK) {
            // clearToken passes null here: the key is removed and the cache is emptied, so the
            // next userToken read goes back to preferences, where the key no longer exists, while
            // userId is kept.
            if (userToken == null) {
                prefs.edit {
                    remove(USER_TOKEN_KEY)
                }
                cachedUserToken = null
                return
            }
            // 加密后保存，加密失败时不写入
            val encryptedToken = LegacySecureCrypto.encryptBase642(userToken) ?: return
            prefs.edit {
                putString(USER_TOKEN_KEY, encryptedToken)
            }
            // The edit block applies by default, so the cache is set once the write has been
            // queued rather than when it reaches disk.
            cachedUserToken = userToken
        }
    }
}
