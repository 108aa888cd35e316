/*
 * Sends a user's name, ID card, debit card and mobile to the repository for an auth result,
 * returning a new LiveData per call. fetchAuthToken hands back that result's token. verifyUser
 * also submits the person info with the token, then watches the auth provider's user info forever
 * and maps it to a Boolean. One stored remover keeps only the latest such observer attached until
 * the view model is cleared.
 */
package com.lanrelio.lib.android.certification.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.lib.android.certification.repository.CertificationRepository
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import kotlinx.coroutines.launch

class CertificationViewModel3(application: Application) : AndroidViewModel(application) {

    /**
     * The lazy block just returns the repository object, so every call uses the same instance.
     */
    private val repository: CertificationRepository by lazy {
        CertificationRepository
    }

    /**
     * Detach action for the observer added by the latest verifyUser call; null before any call and
     * after onCleared.
     */
    private var removeUserInfoObserver: (() -> Unit)? = null

    fun fetchAuthToken(
        name: String,
        idCard: String,
        debitCard: String,
        mobile: String
    ): LiveData<String> {
        val authResultLiveData: MutableValueLiveData<String> = MutableValueLiveData()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            // 异常回调
            authResultLiveData.q(null)
        }) {
            val authResultMeta = repository.fetchAuthResult(HashMap<String, String>(16).apply {
                put("name", name)
                put("idcard", idCard)
                put("debitCard", debitCard)
                put("mobile", mobile)
            })
            // A missing result or token becomes an empty string, unlike the null passed from the
            // failure callback.
            authResultLiveData.q(authResultMeta?.authToken ?: "")
        }
        return authResultLiveData
    }

    fun verifyUser(
        name: String,
        idCard: String,
        debitCard: String,
        mobile: String
    ): LiveData<Boolean> {
        val verifyResultLiveData: MutableValueLiveData<Boolean> = MutableValueLiveData()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            // 异常回调
            verifyResultLiveData.q(false)
        }) {
            val authResultMeta = repository.fetchAuthResult(HashMap<String, String>(16).apply {
                put("name", name)
                put("idcard", idCard)
                put("debitCard", debitCard)
                put("mobile", mobile)
            })
            // The token falls back to an empty string, so submission still runs when the auth
            // result has none.
            repository.submitPersonInfo(name, idCard, authResultMeta?.authToken ?: "")
            val userInfoSource = CertificationConfig.authProvider.observeUserInfo()
            val userInfoObserver = Observer<CUserInfo?> {
                postVerified(verifyResultLiveData, it)
            }
            // Removes the earlier call's observer first, so an older LiveData stops receiving
            // user-info updates.
            removeUserInfoObserver?.invoke()
            userInfoSource.observeForever(userInfoObserver)
            // observeForever has no lifecycle owner, so this lambda is the only way the observer
            // is removed later.
            removeUserInfoObserver = { userInfoSource.removeObserver(userInfoObserver) }
        }
        return verifyResultLiveData
    }

    override fun onCleared() {
        removeUserInfoObserver?.invoke()
        removeUserInfoObserver = null
        super.onCleared()
    }

    private companion object {

        fun postVerified(
            verifyResultLiveData: MutableValueLiveData<Boolean>,
            it: CUserInfo?
        ) {
            // Each emission is mapped: user info present gives true, null gives false, so the
            // result can later turn false.
            verifyResultLiveData.q(it != null)
        }

    }
}
