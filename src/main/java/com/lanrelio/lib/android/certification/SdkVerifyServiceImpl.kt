/*
 * Runs face certification flows and reports each outcome as a FaceCertResult passed to n on a new
 * LiveData returned to the caller, with code 1 for success, 0 for cancel and -1 for failure. All
 * work runs in coroutines on one shared main-thread scope. The current-user flow reads the user
 * id, fetches certify metadata, runs the Alipay verify service, then queries the result by
 * certifyId before it reports success. The identity flow submits name and id number and hands the
 * returned metadata to the Tencent verifier, which it observes on the top activity. The URL flow
 * only runs the Alipay verify service.
 */
package com.lanrelio.lib.android.certification

import androidx.lifecycle.LiveData
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.FaceCertificationService
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.lib.android.certification.repository.CertificationRepository2
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.util.AppContext
import valnetor.android.sdk.alipay.verifysdk.AlipayVerifyService
import valnetor.android.support.sdk.tencent.verify.TencentVerifier
import valnetor.android.support.sdk.tencent.verify.bean.WbCloudFaceMeta
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.launch

object SdkVerifyServiceImpl : FaceCertificationService {
    /**
     * The lazy delegate means CertificationRepository2 is first touched when the repository getter
     * is first read, not when this object is initialized.
     */
    private val repositoryLazy = lazy { CertificationRepository2 }
    private val repository: CertificationRepository2 get() = repositoryLazy.value

    /**
     * MainScope carries a SupervisorJob and the main dispatcher, so each flow starts on the main
     * thread and one failed flow does not cancel the others.
     */
    private val scope = MainScope() + CoroutineName("SdkVerifyServiceImpl")

    override fun certifyCurrentUser(disablePrivacyPrompt: Boolean): LiveData<FaceCertResult> = MutableValueLiveData<FaceCertResult>().apply {
        // Failures not caught inside the block reach this handler, which reports -1 with the
        // failure's message.
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            FaceCertResult(-1).apply {
                resultMessage = it.getMessageOrNull()
                n(this)
            }
        }) {
            // Without a user id the flow reports -1 and stops before any repository call.
            val userId = CertificationConfig.authProvider.userId ?: run {
                FaceCertResult(-1).apply {
                    resultMessage = "userId is null"
                    n(this)
                }
                return@launch
            }

            // A null metadata response is reported as -1 and no verification starts.
            val certifyMeta = repository.fetchCertifyMeta(userId) ?: run {
                FaceCertResult(-1).apply {
                    resultMessage = "数据异常错误"
                    n(this)
                }
                return@launch
            }
            val verifyResult = AlipayVerifyService.service.verify(
                certifyMeta.certifyUrl,
                certifyMeta.certifyId,
                disablePrivacyPrompt
            )

            // Cancellation is kept apart from failure, 0 versus -1, and both carry the SDK's
            // resultStatus.
            if (!verifyResult.isSuccess) {
                if (verifyResult.isCancelled) {
                    FaceCertResult(0).apply {
                        resultMessage = "刷脸取消"
                        setResultStatus(verifyResult.resultStatus)
                        n(this)
                    }
                } else {
                    FaceCertResult(-1).apply {
                        resultMessage = "刷脸失败"
                        setResultStatus(verifyResult.resultStatus)
                        n(this)
                    }
                }
                return@launch
            }

            // The local verify outcome is checked again by certifyId. Success (1) is reported only
            // if this query returns without ApiException. Other exceptions go to the launch handler.
            try {
                repository.queryCertifyResult(verifyResult.certifyId)
            } catch (ex: ApiException) {
                // 状态查询失败时按认证失败处理
                FaceCertResult(-1).apply {
                    resultMessage = ex.message ?: "认证结果查询失败"
                    setResultStatus(verifyResult.resultStatus)
                    n(this)
                }
                return@launch
            }

            // Only reached when the local verify succeeded and the certifyId query did not throw.
            FaceCertResult(1).apply {
                resultMessage = "认证成功"
                n(this)
            }
        }
    }

    override fun certifyIdentity(name: String, idcardNo: String): LiveData<FaceCertResult> = MutableValueLiveData<FaceCertResult>().apply {
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            FaceCertResult(-1).apply {
                resultMessage = it.getMessageOrNull()
                n(this)
            }
        }) {
            val userId = CertificationConfig.authProvider.userId ?: run {
                FaceCertResult(-1).apply {
                    resultMessage = "userId is null"
                    n(this)
                }
                return@launch
            }

            // Unlike the current-user flow, the metadata is not null-checked here;
            // startTencentVerify accepts a null meta.
            val certifyMeta = repository.submitFaceVerify(name, idcardNo, userId)
            // this@apply is the LiveData returned to the caller, so the Tencent result lands in
            // the same object.
            startTencentVerify(this@apply, certifyMeta)
        }
    }

    private fun startTencentVerify(liveDataResult: MutableValueLiveData<FaceCertResult>, meta: WbCloudFaceMeta?) {
        // If there is no top activity, or it is not a FragmentActivity, this returns without
        // passing any result, and the caller's LiveData gets no value.
        val topActivity = AppContext.getTopActivity() as? FragmentActivity ?: return

        val verifier = TencentVerifier.createVerifier(topActivity)
        if (verifier.isSupported()) {
            // Observed with the top activity as lifecycle owner, so each emitted result produces
            // one FaceCertResult. Status 1 maps to 1 and any other status to -1, so a cancel here
            // is not reported as 0.
            verifier.verify(meta).observe(topActivity) { result ->
                // 根据腾讯的结果来组装结果
                FaceCertResult(if (result.status == 1) 1 else -1).apply {
                    resultMessage = result.resultMessage
                    token = result.meta?.agreementNo
                    accessToken = result.meta?.authToken
                    reason = result.reason
                    resultCode = result.resultCode
                    liveDataResult.n(this)
                }
            }
        } else {
            // An unsupported verifier is reported as -1 with resultCode "404", and still carries
            // the agreement number and auth token from the submitted metadata.
            FaceCertResult(-1).apply {
                resultMessage = "sdk未实现"
                token = meta?.agreementNo
                accessToken = meta?.authToken
                reason = "sdk未实现"
                resultCode = "404"
                liveDataResult.n(this)
            }
        }
    }

    override fun certifyWithUrl(
        certifyUrl: String,
        certifyId: String,
        disablePrivacyPrompt: Boolean
    ): LiveData<FaceCertResult> = MutableValueLiveData<FaceCertResult>().apply {
        // No failure handler is installed and no server query follows, so a successful local
        // verify is reported as 1 right away.
        scope.launch {
            val verifyResult = AlipayVerifyService.service.verify(certifyUrl, certifyId, disablePrivacyPrompt)
            if (verifyResult.isSuccess) {
                FaceCertResult(1).apply {
                    resultMessage = "认证成功"
                    n(this)
                }
            } else {
                if (verifyResult.isCancelled) {
                    FaceCertResult(0).apply {
                        resultMessage = "刷脸取消"
                        setResultStatus(verifyResult.resultStatus)
                        n(this)
                    }
                } else {
                    FaceCertResult(-1).apply {
                        resultMessage = "刷脸失败"
                        setResultStatus(verifyResult.resultStatus)
                        n(this)
                    }
                }
            }
        }
    }
}
