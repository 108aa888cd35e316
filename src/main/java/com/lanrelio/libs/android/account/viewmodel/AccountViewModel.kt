/*
 * Drives the account screens' password, SMS, one-click, token, WeChat and Alipay sign-in,
 * registration and mobile binding. Each public action creates its own MutableValueLiveData,
 * launches a coroutine in viewModelScope under an HttpApiFailureHandler, calls AccountRepository3,
 * and returns the stream at once while the coroutine runs. The handler, either an inline lambda or
 * a callback class given the stream, decides what a failure leaves there. Flows that need the user
 * midway wrap a request in IdCardVerificationRequest, FaceCertificationRequest or
 * ThirdPartyBindRequest for userSource, certifyRequestSource or wechatAuthState, and stay
 * suspended or pending until the screen answers or cancels.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.alipay.deviceid.module.support.IdCardVerificationRequest
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.SecurityLockLoginRequest
import com.alipay.deviceid.module.support.AccountSecuritySettings
import com.alipay.deviceid.module.support.FaceCertificationRequest
import androidx.lifecycle.AndroidViewModel
import com.alipay.deviceid.module.support.ThirdPartyBindRequest
import com.alipay.deviceid.module.support.LoginTicketSource
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.AccountRepository5
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.support.ui.toast.ToastCompat

import valnetor.android.sdk.wechat.opensdk.WechatAPI

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.jvm.JvmField

/**
 * Login progress reaches the screen through the shared streams: wechatAuth (a third-party account
 * to bind), user (an SMS login to confirm with the ID card on file), bindResult (a signed-in user
 * waiting for the security lock setup); every call also returns its own result stream.
 */
class AccountViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 私有成员
     */
    internal val repository by lazy { AccountRepository3 }

    /**
     * Used only by fetchPlatformBindInfo; lazy delays touching AccountRepository5 until that first
     * call.
     */
    private val apiService by
    lazy { AccountRepository5 }

    /**
     * Each private source is exposed below only as a read-only LiveData, so screens observe it
     * without being able to call q on it.
     */
    private val smsErrorSource = MutableValueLiveData<String>()

    private val loginErrorSource = MutableValueLiveData<String>()

    /**
     * Internal rather than private, so other code in this module can reach it; onCleared calls q
     * with null on it.
     */
    internal val wechatAuthState = MutableValueLiveData<ThirdPartyBindRequest>()

    private val certifyRequestSource = MutableValueLiveData<FaceCertificationRequest>()

    /**
     * Receives 60 down to 1 and then 0 from the loop in sendSmsCode.
     */
    private val countdownSource = MutableValueLiveData<Int>()

    private val userSource = MutableValueLiveData<IdCardVerificationRequest>()

    /**
     * public
     */

    // 记录短信验证码错误信息
    @JvmField
    val smsError: LiveData<String> = smsErrorSource

    // 记录登录错误信息
    @JvmField
    val loginError: LiveData<String> = loginErrorSource

    @JvmField
    val wechatAuth: LiveData<ThirdPartyBindRequest> = wechatAuthState

    @JvmField
    val certifyRequest: LiveData<FaceCertificationRequest> = certifyRequestSource

    /**
     * Unlike the other public streams, this one is mutable and has no private source, so any
     * holder of the view model can call q on it; nothing in this class does.
     */
    @JvmField
    val bindResult = MutableValueLiveData<SecurityLockLoginRequest>()

    @JvmField
    val countdown: LiveData<Int> = countdownSource

    @JvmField
    val user: LiveData<IdCardVerificationRequest> = userSource

    /**
     * 密码登录
     *
     * @param username 用户名
     * @param password 密码
     */
    fun login(username: String,
              password: String): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        // On a failed call, error code 20011 also sends the message to loginErrorSource and calls
        // clearPending; every failure, matching or not, ends with q(false) on this call's stream.
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            // 错误码 20011 时把错误信息交给 loginError
            if ("20011" == e.getErrorCode()) {
                loginErrorSource.q(e.getMessageOrNull())
                e.clearPending()
            }
            liveData.q(false)
        }) {
            // SessionCallback gets the coroutine scope, this call's stream and the view model;
            // q(true) below runs only if loginByPassword returns without throwing.
            repository.loginByPassword(username, password, SessionCallback(this, liveData, this@AccountViewModel))
            liveData.q(true)
        }
        return liveData
    }

    fun register(mobile: String, smsCode: String, password: String): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        // This handler ignores both arguments, so every register failure, whatever its code, ends
        // the same way with q(false).
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.q(false)
        }) {
            repository.register(mobile, smsCode, password)
            result.q(true)
        }
        return result
    }

    /**
     * 请求验证码
     *
     * @param mobile 手机号
     */
    fun sendSmsCode(mobile: String): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        // Same pattern as login: code 20015 routes the message to smsErrorSource instead, and any
        // failure ends with q(false).
        viewModelScope.launch(HttpApiFailureHandler { _, e ->
            // 错误码 20015 时把错误信息交给 smsError
            if ("20015" == e.getErrorCode()) {
                smsErrorSource.q(e.getMessageOrNull())
                e.clearPending()
            }
            liveData.q(false)
        }) {
            // sends the code (the repository's name for it is signOut)
            repository.signOut(mobile)
            // Called before the countdown starts, so the caller learns the send succeeded at once
            // rather than after 60 seconds.
            liveData.q(true)
            // 60 秒倒计时
            (0..59).forEach { index ->
                val seconds = 60 - index
                // Worked through: index 0 gives 60 and index 59 gives 1, so 60 down to 1 are sent
                // one second apart; the loop lasts about 60 seconds and stops at the next delay if
                // viewModelScope is cancelled.
                countdownSource.q(seconds)
                delay(1000)

                // Only the last pass, seconds 1, also sends 0, after its full one-second delay, so
                // the screen sees 0 when the wait is over.
                if (seconds == 1) {
                    countdownSource.q(0)
                }
            }
        }
        return liveData
    }

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code 验证码
     */
    fun loginWithSmsCode(phone: String, code: String): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler(FalseCallback(liveData))) {
            repository.loginByVCode(phone, code, { attempt ->
                if (attempt.result.isRegister) ToastCompat.showShort2("\u6ce8\u518c\u6210\u529f")
                // With an ID card on file the screen checks it first; a refusal posts null.
                if (!attempt.result.idcard.isNullOrEmpty()) {
                    // Registered before q on userSource, so the cancel hook is already in place
                    // when the screen can act on the request.
                    attempt.invokeOnCancel { liveData.q(null) }
                    userSource.q(IdCardVerificationRequest(attempt))
                } else {
                    // Without an ID card on file the attempt continues straight away, with no
                    // screen step.
                    attempt.proceed()
                }
            }, SessionCallback(this, liveData, this@AccountViewModel))
            liveData.q(true)
        }
        return liveData
    }

    /**
     * 微信快捷登录
     *
     * @param authCode 微信授权码
     */
    fun loginWithAuthCode(authCode: String): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler(CancelCallback(liveData))) {
            // A WeChat account with no mobile bound yet goes to wechatAuth with its openid and
            // unionid; the screen binds one and resumes the login with the ticket.
            repository.loginByThirdPartyCode(authCode, { request ->
                request.invokeOnCancel(ConnectedFailureCallback(liveData))
                // The failure callback is attached before the request reaches wechatAuthState, the
                // same order as the ID card case above.
                wechatAuthState.q(ThirdPartyBindRequest.Wechat(request))
            }, SessionCallback(this, liveData, this@AccountViewModel))
            liveData.q(true)
        }
        return liveData
    }

    /**
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param openId openId
     * @param unionId unionId
     */
    fun bindPlatformMobile(mobile: String,
                           smsCode: String,
                           openId: String,
                           unionId: String): LiveData<String> {
        val liveData = MutableValueLiveData<String>()
        viewModelScope.launch(HttpApiFailureHandler(NullResultCallback(liveData))) {
            // A non-empty tgt in the bind response ends the call with that ticket; otherwise
            // certifyUrl and certifyId describe the face certification needed first.
            val bindResponse = repository.bindPlatformAccount(mobile, smsCode, openId, unionId)
            bindResponse.run {
                if (!tgt.isNullOrEmpty()) {
                    liveData.q(tgt)
                    return@launch
                }

                // Null fields become empty strings; nothing checks they are non-empty before
                // certification is requested.
                val url = certifyUrl ?: ""
                val pid = certifyId ?: ""
                // 等待实名认证结果
                val result = suspendCancellableCoroutine<Boolean> {
                    // 监听取消事件
                    it.invokeOnCancellation {
                        liveData.q(null)
                    }
                    // The continuation travels inside the request; the coroutine stays suspended
                    // until the screen resumes it with true or false, or cancels it, which runs
                    // the hook above and leaves null.
                    certifyRequestSource.q(FaceCertificationRequest(url, pid, it))
                }

                // false ends with null, the same as cancelling; true logs in again through
                // loginWithPlatform and passes its tgt on.
                if (!result) {
                    liveData.q(null)
                } else {
                    val response = repository.loginWithPlatform(mobile, openId, unionId)
                    liveData.q(response.tgt)
                }
            }
        }
        return liveData
    }

    /**
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param openId openId
     */
    fun bindOpenId(mobile: String, smsCode: String, openId: String): LiveData<String> {
        val result = MutableValueLiveData<String>()
        viewModelScope.launch(HttpApiFailureHandler(NullResultCallback(result))) {
            // The whole bind is delegated to PlatformBindSuspend, which receives this stream and
            // the view model; failures go through NullResultCallback as in bindPlatformMobile.
            PlatformBindSuspend(result, this@AccountViewModel, mobile, smsCode, openId).platformBind()
        }
        return result
    }

    fun verifyCode(code: String) : LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler(BindCodeCallback(result))) {
            // q(true) follows only if unregister returns normally; BindCodeCallback handles any
            // failure.
            repository.unregister(code)
            result.q(true)
        }
        return result
    }

    /**
     * 一键登录
     *
     * @param client_id 客户端id
     */
    fun oneClickLogin(code: String, client_id: String, timestamp: String, token: String) : LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.q(false)
        }) {
            // The four arguments go to changePassword in the order shown; a failure leads to
            // q(false) without looking at the error.
            repository.changePassword(code, client_id, timestamp, token)
            result.q(true)
        }
        return result
    }

    fun tokenLogin(userTokenGenerator: LoginTicketSource) : LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        // One LoginTicketSource feeds both UserTokenFunction for the flow and ForwardCallback for
        // failures.
        viewModelScope.launch(HttpApiFailureHandler(ForwardCallback(userTokenGenerator, result))) {
            repository.doLoginFlow(UserTokenFunction(userTokenGenerator), SessionCallback(this, result, this@AccountViewModel))
            result.q(true)
        }
        return result
    }

    fun loginByPhone(phone: String) : LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler { _, _ ->
            result.q(false)
        }) {
            // Unlike login, no error code is checked here; every failure leaves only false.
            repository.loginByFaceCert(phone, SessionCallback(this, result, this@AccountViewModel))
            result.q(true)
        }
        return result
    }

    override fun onCleared() {
        // viewModelScope coroutines are cancelled by the framework on clear, which also runs
        // pending cancellation hooks such as the certification one.
        wechatAuthState.q(null)
    }

    /**
     * 支付宝登录
     */
    fun checkLoginState(): LiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        viewModelScope.launch(HttpApiFailureHandler(AbortCallback(result))) {
            // An Alipay account with no mobile bound yet goes to wechatAuth before the result.
            repository.loginByThirdParty(ConnectedCallback(this@AccountViewModel, result),
                RetrySessionCallback(this, result, this@AccountViewModel))
            result.q(true)
        }
        return result
    }

    internal suspend fun fetchPlatformBindInfo(phone: String) : AccountSecuritySettings {
        // No failure handler wraps this call, so the caller must run it in a coroutine and deal
        // with any exception itself.
        return apiService.getAccount(phone)
    }

    /**
     * 是否已安装微信
     */
    fun isWechatInstalled(): Boolean {
        // A new WechatAPI is built from the application context on every call rather than kept in
        // a field.
        val api = WechatAPI.createWithDefaultAppIdAndSignature(getApplication())
        return api.isWxAppInstalled()
    }

    fun requestWechatAuth(): Boolean? {
        // null means no request was sent, either because WeChat is unsupported or the default app
        // id is empty; otherwise the result is whatever sendReq returns.
        if (!WechatAPI.isSupported()) {
            return null
        }
        val api = WechatAPI.createWithDefaultAppIdAndSignature(getApplication())
        if (api.getAppId().isEmpty()) {
            return null
        }
        // 形成SendAuth.Req
        val req = SendAuth.Req()
        // The scope asks for user info; state is sent unchanged and comes back with WeChat's
        // response.
        req.scope = "snsapi_userinfo"
        req.state = "SHSMOAPhone_SH"
        return api.sendReq(req)
    }

}
