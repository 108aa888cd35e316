/*
 * Declares the account state queries (login status, user ID, token, user and security data) as a
 * service found through EasyRouter. locate caches the first implementation it finds. Until one
 * exists, calls go to EmptyImpl, which reports the user as logged out. UserTokenValidator relies
 * on isLoggedOut and observeTokenExpired from here.
 */
package com.lanrelio.libs.android.account.facade

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.AccountSecuritySettings
import com.alipay.deviceid.module.support.LoginUser
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import com.lanrelio.libs.android.support.utils.LogUtils

/**
 * 账号管理库
 *
 */
interface AccountService : ServiceProvider {

    companion object {

        private var cached: AccountService? = null

        /** 定位实现类，找不到时使用默认实现 */
        @JvmStatic
        fun locate(): AccountService =
            (cached ?: EasyRouter.getService(AccountService::class.java).also { cached = it })?.also {
                LogUtils.info("找到实现类 -> $it")
            } ?: EmptyImpl.also {
                LogUtils.info("找不到实现类，将使用默认实现")
            }

    }

    /**
     * With no implementation, isLoggedIn is false and isLoggedOut is true, so UserTokenValidator
     * returns before it ever observes token expiry.
     */
    private object EmptyImpl : AccountService {
        /**
         * Returns one shared instance, as observeUser does; the other stream methods here build a
         * new one per call.
         */
        override fun observeAccountState(): LiveData<AccountSecuritySettings?> {
            return emptyAccountState
        }

        override fun observeAccountChange(): LiveData<AccountSecuritySettings?> {
            return MutableValueLiveData<AccountSecuritySettings?>().apply { q(null) }
        }

        override fun observeLogout(): LiveData<Unit> {
            return MutableValueLiveData<Unit>().apply { q(Unit) }
        }

        override fun isLoggedIn(): Boolean {
            return false
        }

        override fun observeTokenExpired(): LiveData<Boolean?> {
            return MutableValueLiveData<Boolean?>().apply { q(null) }
        }

        override fun isLoggedOut(): Boolean {
            return true
        }

        override val userId: String?
            get() = null
        override val token: String?
            get() = null

        override fun observeVerification(): LiveData<LoginUser?> {
            return MutableValueLiveData<LoginUser?>().apply { q(null) }
        }

        override fun observeUser(): LiveData<LoginUser?> {
            return emptyUserInfo
        }

        override fun observeUpdate(): LiveData<LoginUser?> {
            return MutableValueLiveData<LoginUser?>().apply { q(null) }
        }

        /**
         * Created once when EmptyImpl is initialized, before any of its methods can run, so
         * observeUser and observeAccountState always hand back these same objects.
         */
        private val emptyUserInfo = MutableValueLiveData<LoginUser?>()
        private val emptyAccountState = MutableValueLiveData<AccountSecuritySettings?>()

    }

    fun observeAccountState(): LiveData<AccountSecuritySettings?>

    fun observeAccountChange(): LiveData<AccountSecuritySettings?>

    /** 持续监听退出登录事件 */
    fun observeLogout(): LiveData<Unit>

    /** 当前用户是否处于登录状态 */
    fun isLoggedIn(): Boolean

    fun observeTokenExpired(): LiveData<Boolean?>

    /** 当前用户是否处于退出登录状态 */
    fun isLoggedOut(): Boolean

    /** 当前登录用户的 ID */
    val userId: String?

    /** 当前登录用户的 Token */
    val token: String?

    fun observeUser(): LiveData<LoginUser?>

    fun observeUpdate(): LiveData<LoginUser?>

    fun observeVerification(): LiveData<LoginUser?>

}
