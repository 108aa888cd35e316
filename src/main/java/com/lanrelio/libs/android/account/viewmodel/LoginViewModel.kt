/*
 * Drives a phone-binding flow over the observed account user. getMaskedPhone caches the user's
 * mobile, sendSmsCode passes that number and a code to the repository's login and keeps the
 * returned token, and bindPhone spends the token. The calls must run in that order, because each
 * one reads state the one before it stored. Each action launches in viewModelScope and returns its
 * own new LiveData, which the failure handler answers with false.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.LoginUser
import androidx.lifecycle.AndroidViewModel
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.saveCredentialsCoroutine
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private val repositoryHolder by lazy { AccountRepository2 }
    private val repository: AccountRepository2
        get() = repositoryHolder

    /**
     * This is fed only from bindPhone's failure handler, when the error code is 20016; clearEvents
     * exposes it read-only.
     */
    private val clearEventSource = MutableValueLiveData<Unit>()

    @JvmField
    val clearEvents: LiveData<Unit> = clearEventSource

    private var phoneNumber: String? = null
    private var smsToken: String? = null

    // Drops the cached mobile number and verification token.
    override fun onCleared() {
        phoneNumber = null
        smsToken = null
    }

    /**
     * The cached number is reset first, so a missing user or a mobile that is not exactly 11
     * characters leaves it null and returns null. For example, "13812345678" has indices 3..6
     * ("1234") replaced by " **** ", which gives "138 **** 5678".
     */
    fun getMaskedPhone(): String? {
        phoneNumber = null
        val user = getUserInfo().value
        val number = user?.mobile?.takeIf { it.length == 11 } ?: return null
        phoneNumber = number
        return number.replaceRange(3..6, " **** ")
    }

    fun getUserInfo(): LiveData<LoginUser?> {
        return AccountService.locate().observeUser()
    }

    fun sendSmsCode(smsCode: String): LiveData<Boolean> {
        smsToken = null
        val success = MutableValueLiveData<Boolean>()

        viewModelScope.launch(HttpApiFailureHandler { _, it -> success.q(false) }) {
            // The number is read when the coroutine runs. If getMaskedPhone has not been called
            // first, it is null and the result is false, with no request sent.
            val phone = phoneNumber
            if (phone.isNullOrEmpty()) {
                success.q(false)
            } else {
                smsToken = repository.login(phone, smsCode)
                success.q(true)
            }
        }

        return success
    }

    fun loginWithSmsCode(mobile: String, smsCode: String): LiveData<Boolean> {
        val success = MutableValueLiveData<Boolean>()

        viewModelScope.launch(HttpApiFailureHandler { _, it -> success.q(false) }) {
            repository.saveCredentialsCoroutine(mobile, smsCode)
            success.q(true)
        }

        return success
    }

    fun bindPhone(mobile: String, smsCode: String): LiveData<Boolean> {
        val success = MutableValueLiveData<Boolean>()

        viewModelScope.launch(
            HttpApiFailureHandler { _, it ->
                if (it.getErrorCode() == "20016") {
                    clearEventSource.q(Unit)
                }
                success.q(false)
            }
        ) {
            // A missing token throws with 20016, the same code the handler compares against, and
            // the result ends as false.
            val token = smsToken
            if (token.isNullOrEmpty()) {
                throw ApiException(20016, "操作失败，请重试")
            }

            repository.bindMobile(token, mobile, smsCode)
            // The token is cleared so that it serves only one successful bind.
            smsToken = null
            success.q(true)
        }

        return success
    }
}
