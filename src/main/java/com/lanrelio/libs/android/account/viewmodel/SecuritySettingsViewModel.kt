/*
 * Exposes the current account's security settings and login user as LiveData taken from
 * AccountService, and writes single-field changes through AccountRepository5. Each update method
 * creates a fresh MutableValueLiveData and launches a coroutine in viewModelScope, so the work
 * stops when the ViewModel is cleared. The repository applies a copy transform to the current
 * account, and the method reports whether a non-null result came back. matchesName reads the
 * account LiveData's current value directly instead of observing it, so it depends on a value
 * already being held.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.AccountSecuritySettings
import com.alipay.deviceid.module.support.LoginUser
import androidx.lifecycle.AndroidViewModel
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository5
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.launch
import java.util.Objects

class SecuritySettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls get the same
     * AccountRepository5 value.
     */
    private val repositoryLazy = lazy {
        AccountRepository5
    }

    private fun repository(): AccountRepository5 {
        return repositoryLazy.value
    }

    /**
     * Each call asks AccountService.locate() again, and matchesName reads this LiveData's value
     * synchronously.
     */
    fun observeAccount(): LiveData<AccountSecuritySettings?> {
        return AccountService.locate().observeAccountState()
    }

    fun observeUser(): LiveData<LoginUser?> {
        return AccountService.locate().observeUser()
    }

    /**
     * The returned LiveData stays empty until the coroutine finishes, so callers must observe it
     * instead of reading it right away.
     */
    fun updateFlagOne(flag: Boolean): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch {
            // Copy of the current account with only the first field replaced
            val update = repository().updateCurrentAccount { oldStub: AccountSecuritySettings ->
                oldStub.copy(isFingerprintOpen = flag)
            }
            // A null from updateCurrentAccount becomes false, and any returned account becomes
            // true.
            result.q(update != null)
        }
        return result
    }

    /**
     * Follows the same flow as updateFlagOne, but sets isSecuritySettingsWizardShowed while copy
     * keeps every other field.
     */
    fun updateFlagTwo(flag: Boolean): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch {
            // Copy of the current account with only the third field replaced
            val update =
                repository().updateCurrentAccount { oldStub: AccountSecuritySettings ->
                    oldStub.copy(isSecuritySettingsWizardShowed = flag)
                }
            result.q(update != null)
        }
        return result
    }

    /**
     * A null name is passed unchanged into the copy, so it can clear locusPassword.
     */
    fun updateName(name: String?): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch {
            // Copy of the current account with only the name replaced
            val update =
                repository().updateCurrentAccount { oldStub: AccountSecuritySettings ->
                    oldStub.copy(locusPassword = name)
                }
            result.q(update != null)
        }
        return result
    }

    /**
     * 判断用户名是否已经验证并且和目标字符串相同
     */
    fun matchesName(targetValue: String?): Boolean {
        // Returns false while the LiveData holds no account yet.
        val account = observeAccount().getValue()?:return false
        val verified = account.hasLocusPassword
        if (!verified) {
            return false
        }
        // A null target is rejected only after the hasLocusPassword check, so both conditions must
        // hold before any comparison.
        if (targetValue == null) {
            return false
        }
        val ori = account.locusPassword
        LogUtils.debug("ori:$ori, now:$targetValue")
        // Objects.equals is null-safe: a stored null against "abc" gives false, and "abc" against
        // "abc" gives true.
        return Objects.equals(ori, targetValue)
    }
}
