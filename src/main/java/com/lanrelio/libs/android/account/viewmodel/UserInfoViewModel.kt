/*
 * Keeps an optional locally built user that takes precedence over the account service's observed
 * user once cacheUserInfo has set it. updateUserInfo takes that user's id and updates the stored
 * account's fingerprint flag and locus password through the repository. When no user id is known,
 * it reports false without calling the repository.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.LoginUser
import androidx.lifecycle.AndroidViewModel
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.account.repository.AccountRepository5
import kotlinx.coroutines.launch

class UserInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val repositoryHolder by lazy { AccountRepository5 }
    private val repository: AccountRepository5
        get() = repositoryHolder

    private var cachedUserInfo: LoginUser? = null

    fun getUserInfo(): LoginUser? {
        // Once cacheUserInfo has run, this instance no longer consults the service.
        return cachedUserInfo ?: AccountService.locate().observeUser().value
    }

    fun updateUserInfo(verified: Boolean, token: String?): LiveData<Boolean> {
        val success = MutableValueLiveData<Boolean>()

        viewModelScope.launch {
            val userId = getUserInfo()?.userId
            if (userId == null) {
                success.q(false)
                return@launch
            }

            repository.updateAccount(userId) {
                // Only these two fields of the value given to the lambda are changed, and a null
                // token is written as null.
                it.copy(isFingerprintOpen = verified, locusPassword = token)
            }
            success.q(true)
        }

        return success
    }

    fun cacheUserInfo(userId: String, avatarUrl: String?, username: String?) {
        // The second constructor argument is always null here, and the state starts as
        // VerificationState.Idle.
        cachedUserInfo = LoginUser(
            userId,
            null,
            avatarUrl,
            username,
            VerificationState.Idle,
        )
    }
}
