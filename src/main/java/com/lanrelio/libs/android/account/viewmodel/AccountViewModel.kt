package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.BindLoginPair
import com.alipay.deviceid.module.support.IdentityCheck
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.PlatformBindInfo
import com.alipay.deviceid.module.support.SingleLiveEvent
import com.alipay.deviceid.module.support.VCodeLoginResult
import com.alipay.deviceid.module.support.VerificationResult
import com.alipay.deviceid.module.support.WechatAuthState
import com.lanrelio.libs.android.account.repository.AccountApiRepository
import com.lanrelio.libs.android.account.repository.AccountRepository
import com.lanrelio.libs.android.httpx.coroutines.launchHttp
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared streams (userSource, wechatAuthState, bindResult) carry login progress; every launch
 * method also returns its own per-call result stream.
 */
class AccountViewModel {
    private val repo by lazy { AccountRepository }
    private val apiRepo by lazy { AccountApiRepository }

    private val userSource = MutableValueLiveData<VerificationResult<VCodeLoginResult.Success>?>()
    private val wechatAuthState = MutableValueLiveData<WechatAuthState?>()
    private val bindResult = SingleLiveEvent<BindLoginPair>()

    fun userSourceOf(): MutableValueLiveData<VerificationResult<VCodeLoginResult.Success>?> = userSource

    fun wechatAuthStateOf(): MutableValueLiveData<WechatAuthState?> = wechatAuthState

    fun bindResultOf(): SingleLiveEvent<BindLoginPair> = bindResult

    /**
     * Each call returns a new stream: it carries the requestAltcha result, and becomes null on
     * failure or when that request finishes.
     */
    fun launchAuthReq(context: CoroutineScope): MutableValueLiveData<String> {
        val altchaRequest = MutableValueLiveData<String>()
        context.launchHttp(
            onFailure = {
                altchaRequest.setValue(null)
            },
        ) {
            altchaRequest.setValue(
                apiRepo.requestAltcha(
                    onFinish = {
                        altchaRequest.setValue(null)
                    },
                ),
            )
        }
        return altchaRequest
    }

    /**
     * Failure sets the returned stream to false; a finished attempt resets it to null. Progress
     * otherwise goes to wechatAuthState or bindResult.
     */
    fun launchAuthSessionRepeat(context: CoroutineScope): MutableValueLiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        context.launchHttp(
            onFailure = {
                result.setValue(false)
            },
        ) {
            repo.loginByWechat(
                onNotBound = { attempt ->
                    attempt.onFinish {
                        result.setValue(null)
                    }
                    wechatAuthState.setValue(WechatAuthState.NotBound(attempt))
                },
                onBindLogin = { attempt ->
                    attempt.onFinish {
                        result.setValue(null)
                    }
                    launch {
                        // Bind info is fetched in a child coroutine so this callback returns at
                        // once; the pair reaches observers through a single-shot event.
                        bindResult.setValue(BindLoginPair(attempt, fetchPlatformBindInfoOf(attempt.info.id)))
                    }
                },
            )
        }
        return result
    }

    fun launchLoginSessionByAltcha(
        context: CoroutineScope,
        phone: String,
        altchaPayload: String,
    ): MutableValueLiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        context.launchHttp(
            onFailure = {
                result.setValue(false)
            },
        ) {
            apiRepo.loginByAltcha(phone, altchaPayload) { attempt ->
                attempt.onFinish {
                    result.setValue(null)
                }
                launch {
                    bindResult.setValue(BindLoginPair(attempt, fetchPlatformBindInfoOf(attempt.info.id)))
                }
            }
        }
        return result
    }

    fun launchOtherLoginSession(
        context: CoroutineScope,
        phone: String,
        vcode: String,
        source: String,
    ): MutableValueLiveData<Boolean> {
        val result = MutableValueLiveData<Boolean>()
        context.launchHttp(
            onFailure = {
                result.setValue(false)
            },
        ) {
            repo.loginByVCode(
                phone = phone,
                vcode = vcode,
                onVCodeLogin = { attempt ->
                    val meta = attempt.meta
                    if (meta != null) {
                        if (meta.isRegister) {
                            // The toast is shown only for a newly registered account.
                            ToastCompat.showShort("\u6ce8\u518c\u6210\u529f")
                        }
                        // The login source decides whether identity verification applies.
                        val identityRequired = IdentityCheck.isRequired(source)
                        // With an ID card on file the UI continues with identity verification
                        if (!opensource.com.alibaba.android.arouter.utils.e.d(meta.idcard) && identityRequired) {
                            // Registered before the attempt reaches userSource observers, so a
                            // completion they trigger still resets result.
                            attempt.onFinish {
                                result.setValue(null)
                            }
                            userSource.setValue(VerificationResult.Success(attempt))
                        } else {
                            // Without both an ID card on file and a required identity check, the
                            // attempt completes here and userSource is not updated.
                            attempt.complete()
                        }
                    }
                },
                onBindLogin = { attempt ->
                    attempt.onFinish {
                        result.setValue(null)
                    }
                    launch {
                        bindResult.setValue(BindLoginPair(attempt, fetchPlatformBindInfoOf(attempt.info.id)))
                    }
                },
            )
        }
        return result
    }

    private suspend fun fetchPlatformBindInfoOf(id: String): PlatformBindInfo = apiRepo.fetchPlatformBindInfo(id)
}
