/*
 * Each method launches a coroutine in viewModelScope, calls the shared AuthRepository and returns
 * a new LiveData that gets the outcome when the call ends. When HttpApiFailureHandler catches a
 * failure, it writes a fallback value into that same LiveData: false, null or "failed", depending
 * on the method. loadReasons is the one exception and leaves its LiveData unset. verifyIdentity
 * chains zmAuth, the AlipayVerifyService verification and bindAccount into one flow.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.account.repository.AuthRepository
import com.lanrelio.libs.android.account.repository.apiservice.bean.ReasonMeta
import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta
import com.lanrelio.libs.android.account.repository.apiservice.bean.ZMAuthResultMeta
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.sdk.alipay.verifysdk.AlipayVerifyService
import valnetor.android.util.AppContext
import valnetor.android.util.toast.ToastUtil
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FindPwdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * AuthRepository is resolved on first use of repository, not when the ViewModel is built.
     */
    private val apiLazy = lazy { AuthRepository }

    private val repository
        get() = apiLazy.value

    fun verifyIdentity(mobile: String): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = false
        }) {
            // If zmAuth returns null, the coroutine ends here and the LiveData never gets a value,
            // so observers receive neither true nor false.
            val zmAuthResultMeta = repository.zmAuth(mobile) ?: return@launch
            // Missing certifyUrl or certifyId fields are passed on as empty strings rather than
            // stopping the flow.
            val certifyUrl = zmAuthResultMeta.certifyUrl ?: ""
            val certifyId = zmAuthResultMeta.certifyId ?: ""
            var cancelled = false
            // Suspend until the verification reports its outcome; the listener also records whether the user cancelled
            val passed = suspendCoroutine<Boolean> { continuation ->
                AlipayVerifyService.service.startVerify(
                    certifyUrl,
                    certifyId, false
                ) { resp ->
                    cancelled = resp.isCancelled
                    continuation.resume(resp.isSuccess)
                }
            }
            // Binding runs only when the user did not cancel and the check passed. After a cancel,
            // a toast is shown and no binding is attempted.
            if (!cancelled) {
                if (passed) {
                    repository.bindAccount(certifyId, mobile)
                }
            } else {
                ToastUtil.showShortIn(AppContext.application, "身份认证取消")
            }
            // This runs only after bindAccount returns. If bindAccount fails, the handler posts
            // false instead, even though verification passed.
            result.value = passed
        }

        return result
    }

    fun requestZmAuth(mobile: String): LiveData<ZMAuthResultMeta?> {
        val result = MutableValueLiveData<ZMAuthResultMeta?>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = null
        }) {
            result.value = repository.zmAuth(mobile)
        }
        return result
    }

    fun bindAccountResult(certifyId: String, mobile: String): LiveData<String> {
        val result = MutableValueLiveData<String>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = "failed"
        }) {
            repository.bindAccount(certifyId, mobile)
            // "success" is posted only when bindAccount returns normally. A caught failure makes
            // the handler post "failed" instead.
            result.value = "success"
        }

        return result
    }

    fun unbindAccountResult(password: String, mobile: String): LiveData<String> {
        val result = MutableValueLiveData<String>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = "failed"
        }) {
            repository.unbindAccount(password, mobile)
            result.value = "success"
        }
        return result
    }

    fun loadReasons(): LiveData<List<ReasonMeta>> {
        val result = MutableValueLiveData<List<ReasonMeta>>()
        // The handler is empty, so after a failure the LiveData holds no value and observers are
        // never called.
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->

        }) {
            result.value = repository.fetchReasons()
        }
        return result
    }

    fun vCodeLogin(phone: String, code: String): LiveData<VCodeLoginResultMeta?> {

        val result = MutableValueLiveData<VCodeLoginResultMeta?>()

        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.value = null
        }) {
            // Null can come from either the repository or the failure handler. Observers get the
            // same value in both cases.
            result.value = repository.vCodeLogin(phone, code)
        }

        return result
    }

}
