/*
 * Exposes account state to the app as LiveData, backed by two repository objects: one for the
 * login user, login status and token, the other for security settings. Construction launches a
 * coroutine on a main-thread scope. It registers three repository callbacks and then loads both
 * current values into the shared userInfoLive and userExtrasLive. Most observe methods build a
 * fresh LiveData, launch one coroutine on that scope and return at once, so their value arrives
 * later.
 */
package com.lanrelio.libs.android.account

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.SingleFlightCall
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.account.facade.AccountEvents
import com.lanrelio.libs.android.account.facade.AccountService
import com.alipay.deviceid.module.support.AccountSecuritySettings
import com.alipay.deviceid.module.support.LoginUser
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.AccountRepository5
import com.lanrelio.libs.android.account.repository.invalidateTokenCoroutine
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/account/AccountServiceImpl")
class AccountServiceImpl : AccountService {
    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so a failed child launch does
     * not cancel the other launches; the name labels these coroutines.
     */
    private val scope = MainScope() + CoroutineName("AccountServiceImpl")
    private val accountRepository by lazy { AccountRepository2 }
    private val profileRepository by lazy { AccountRepository5 }
    private val userInfoLive = MutableValueLiveData<LoginUser?>()
    private val userExtrasLive = MutableValueLiveData<AccountSecuritySettings?>()
    private val pendingIsLoggedIn = SingleFlightCall<Boolean>()
    private val pendingLoginResult = SingleFlightCall<Unit>()
    private val pendingUserInfo = SingleFlightCall<LoginUser?>()

    /**
     * Callbacks are registered inside the launched coroutine, after the constructor returns, and
     * before the first load of both values.
     */
    init {
        scope.launch {
            profileRepository.observeAccount(::onUserExtrasUpdated)
            accountRepository.addListener(::onUserInfoUpdated)
            accountRepository.registerLoginCallback(::onLoginStatusChanged)
            awaitInitialLoad()
        }
    }

    /**
     * Both cached values are reloaded before the event is sent, so observers reacting to it can
     * read data for the new login state. The event is sent only when the located AccountEvents is
     * an AccountEventsImpl.
     */
    private fun onLoginStatusChanged() {
        scope.launch {
            awaitInitialLoad()
            (AccountEvents.locate() as? AccountEventsImpl)?.events?.setValue(Unit)
        }
    }

    private fun onUserExtrasUpdated(userExtras: AccountSecuritySettings) {
        // While logged out, null is passed instead of the settings, so no stale account data
        // reaches observers.
        val postValue = userExtras.takeIf { isLoggedIn() }
        userExtrasLive.n(postValue)
    }

    private fun onUserInfoUpdated(userInfo: LoginUser) {
        val postValue = userInfo.takeIf { isLoggedIn() }
        userInfoLive.n(postValue)
    }

    /**
     * Both repository reads start together on the main dispatcher, and immediate skips a
     * redispatch when already on the main thread. Awaiting both means the function returns only
     * after each read finished; an exception from either propagates to the caller.
     */
    private suspend fun awaitInitialLoad() {
        withContext(Dispatchers.Main.immediate + EmptyCoroutineContext) {
            val userExtras =
                async { userExtrasLive.q(profileRepository.getCurrentAccount()) }
            val userInfo =
                async { userInfoLive.q(accountRepository.loadOrFetchUserInfo()) }
            userExtras.await()
            userInfo.await()
        }
    }

    override fun observeAccountState(): LiveData<AccountSecuritySettings?> {
        return userExtrasLive
    }

    /**
     * Unlike observeAccountState, this returns a new LiveData on every call, filled by one fresh
     * repository read and without the login check.
     */
    override fun observeAccountChange(): LiveData<AccountSecuritySettings?> {
        val liveData = MutableValueLiveData<AccountSecuritySettings?>()
        scope.launch {
            val userExtras = profileRepository.getCurrentAccount()
            liveData.q(userExtras)
        }
        return liveData
    }

    override fun observeLogout(): LiveData<Unit> {
        val result = MutableValueLiveData<Unit>()
        scope.launch {
            // A logged-out user skips token invalidation entirely.
            if (isLoggedIn()) {
                pendingLoginResult.execute {
                    accountRepository.invalidateTokenCoroutine()
                }
            }
            // Completion is posted whether or not a sign-out ran.
            result.q(Unit)
        }
        return result
    }

    override fun isLoggedIn(): Boolean {
        return accountRepository.isLoggedIn()
    }

    override fun observeTokenExpired(): LiveData<Boolean?> {
        val observable = MutableValueLiveData<Boolean?>()
        // an ApiException failure reports whether its code differs from "500"; any other failure reports null
        val handler =
            HttpApiFailureHandler { _, throwable ->
                throwable.clearPending()
                val readException = throwable.getThrowable()
                if (readException is ApiException) {
                    observable.q(readException.errorCode() != "500")
                } else {
                    observable.q(null)
                }
            }
        // The handler is added to the launch context, so failures inside this block reach it
        // instead of the scope.
        scope.launch(handler) {
            if (isLoggedIn()) {
                pendingIsLoggedIn.execute {
                    accountRepository.isTokenValid()
                }
                // Login is checked again after isTokenValid, so if the state was cleared during
                // the check the result is null rather than true. Example: logged in and still
                // logged in afterwards gives true; logged in then cleared gives null; never logged
                // in gives false.
                observable.q(if (isLoggedIn()) true else null)
            } else {
                observable.q(false)
            }
        }
        return observable
    }

    override fun isLoggedOut(): Boolean {
        return accountRepository.isAutoLoginEnabled()
    }

    override val userId: String?
        get() = accountRepository.getAccountId()

    override fun observeVerification(): LiveData<LoginUser?> {
        val profile = MutableValueLiveData<LoginUser?>()
        scope.launch {
            profile.q(accountRepository.loadOrFetchUserInfo())
        }
        return profile
    }

    override fun observeUser(): LiveData<LoginUser?> {
        return userInfoLive
    }

    override val token: String?
        get() = accountRepository.getUserName()

    override fun observeUpdate(): LiveData<LoginUser?> {
        val observable = MutableValueLiveData<LoginUser?>()
        val handler = HttpApiFailureHandler { _, it ->
            observable.q(null)
        }
        scope.launch(handler) {
            // While logged out, null is given at once without any network call.
            if (!isLoggedIn()) {
                observable.q(null)
                return@launch
            }
            // A fetched user is stored before being returned. On failure, an ApiException with
            // code "10005" is rethrown and reaches the handler, which gives null; any other
            // failure is logged and the locally loaded or fetched user is used instead.
            val result = runCatching {
                pendingUserInfo.execute {
                    accountRepository.fetchUserInfo()?.also { accountRepository.storeUserCoroutine(it) }
                }
            }.getOrElse {
                when (it) {
                    is ApiException -> {
                        if (it.errorCode() == "10005") {
                            throw it
                        }
                    }
                }
                LogUtils.warn("fetchUserInfo", it)
                accountRepository.loadOrFetchUserInfo()
            }
            // Login is rechecked after the fetch, so a logout meanwhile yields null.
            observable.q(if (isLoggedIn()) result else null)
        }
        return observable
    }
}
