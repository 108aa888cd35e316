/*
 * Turns two verification flows into suspend calls for the web container: execute certifies the
 * current user's face, and loadData runs a verification for a key and scope. Each method suspends
 * with suspendCoroutine and attaches a private Observer to the observable result the service
 * returns. The observer resumes the coroutine with the first value it receives, and the method
 * then maps that value to Success, Idle or Failure.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.identityverification

import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.AlipayVerifyResult
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult
import com.lanrelio.libs.android.support.sdk.alipay.verify.AlipayVerifyService2
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebFeatureHandler
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * WebContainer3 身份核验 JS 桥接功能实现类
 * 处理人脸识别与支付宝身份认证，并将结果转换为 WebResult
 */
internal class IdentityVerificationFeatureImpl(
    private val container: WebContainer3,
) : WebFeatureHandler {

    override suspend fun execute(): WebResult.Outcome {
        // The coroutine stays suspended until the observer delivers a value. observeForever
        // attaches the callback without a lifecycle owner, so delivery does not wait for any
        // screen to be active.
        val result = suspendCoroutine<FaceCertResult> { cont ->
            CertificationConfig.faceService.certifyCurrentUser(false).observeForever(FaceCertCallback(cont))
        }
        // state: 1 成功，0 取消，其余为失败
        return when (result.state) {
            // For example, state 1 gives Success carrying resultMessage, state 0 gives Idle with
            // no text, and states such as 2 or -1 give Failure with resultMessage.
            1 -> WebResult.Success(result.resultMessage)
            0 -> WebResult.Idle
            else -> WebResult.Failure(result.resultMessage)
        }
    }

    private class FaceCertCallback(private val cont: Continuation<FaceCertResult>) :
        Observer<FaceCertResult> {
        override fun onChanged(result: FaceCertResult) {
            onFaceCertResult(result)
        }

        /**
         * A Continuation may be resumed only once, so each callback instance serves a single
         * execute call.
         */
        fun onFaceCertResult(result: FaceCertResult) {
            cont.resume(result)
        }
    }

    override suspend fun loadData(key: String, scope: String): WebResult.Outcome {
        // This follows the same suspend-and-observe pattern as execute, with key and scope passed
        // unchanged to AlipayVerifyService2.verify.
        val result = suspendCoroutine<AlipayVerifyResult> { cont ->
            AlipayVerifyService2.verify(key, scope).observeForever(VerifyCallback(cont))
        }
        // isSuccess is checked before isCancelled, so when both are set the outcome is Success.
        return if (result.isSuccess) {
            // Unlike the face path, Success here carries no message.
            WebResult.Success()
        } else if (result.isCancelled) {
            WebResult.Idle
        } else {
            // The failure text embeds result.resultStatus in parentheses so the page sees that value.
            WebResult.Failure("认证失败(${result.resultStatus})")
        }
    }

    private class VerifyCallback(private val cont: Continuation<AlipayVerifyResult>) :
        Observer<AlipayVerifyResult> {
        override fun onChanged(result: AlipayVerifyResult) {
            onVerifyResult(result)
        }

        fun onVerifyResult(result: AlipayVerifyResult) {
            cont.resume(result)
        }
    }
}
