/*
 * Exposes identity-verification and certification requests as suspend functions that each switch
 * to Dispatchers.IO and forward to one shared IdentityApi service. Most functions pass their
 * arguments straight through and return the service's result unchanged. submitIdCardInfo first
 * builds a form map, and clearUserSession discards ApiException failures. The service is built on
 * the first request and then reused by every later call.
 */
package com.lanrelio.lib.android.certification.repository

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.IdentityApi
import com.lanrelio.lib.android.certification.repository.bean.AuthResultMeta
import com.lanrelio.lib.android.certification.repository.bean.CertificationUserInfo
import com.lanrelio.lib.android.certification.repository.bean.EsscStatusMeta
import com.lanrelio.lib.android.certification.repository.bean.OcridCardInfoBean
import com.lanrelio.lib.android.certification.repository.bean.RealType
import com.lanrelio.lib.android.certification.repository.bean.ZMAuthResultMeta
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import kotlin.coroutines.EmptyCoroutineContext

object CertificationRepository {
    /**
     * Reading this getter forces apiLazy, so the first request builds the service. Kotlin's
     * default lazy mode is synchronized, so concurrent first calls still build it only once.
     */
    private val apiService: IdentityApi
        get() = apiLazy.value

    suspend fun fetchAlipaySignature(type: String): String =
        withContext(Dispatchers.IO) { apiService.fetchAlipaySignature(type) }

    suspend fun fetchUserInfo(bodyMap: Map<String, String>): CertificationUserInfo =
        withContext(Dispatchers.IO) { apiService.upgradeSscUser(bodyMap) }

    suspend fun fetchEsscStatus(bodyMap: Map<String, String>): EsscStatusMeta =
        withContext(Dispatchers.IO) { apiService.fetchEsscSignature(bodyMap) }

    suspend fun fetchIdCardImage(idCardImgToken: String): ResponseBody =
        withContext(Dispatchers.IO) { apiService.fetchIdCardImage(idCardImgToken) }

    suspend fun submitIdCardInfo(
        accessToken: String,
        data: OcridCardInfoBean?,
        idcardImg: MultipartBody.Part?,
        idcardImgAnother: MultipartBody.Part?
    ): CertificationUserInfo =
        withContext(Dispatchers.IO) {
            // The seven keys fit well within the initial capacity of 16. When data is null, every
            // field except accessToken is sent as an empty string rather than being left out.
            val requestBody: MutableMap<String, String> = HashMap(16)
            requestBody["accessToken"] = accessToken
            requestBody["perName"] = data?.name ?: ""
            requestBody["idCard"] = data?.idCard ?: ""
            requestBody["address"] = data?.address ?: ""
            requestBody["nation"] = data?.nation ?: ""
            requestBody["issuingUnit"] = data?.authority ?: ""
            requestBody["validityTerm"] = data?.validData ?: ""
            // Both image parts must be non-null to take the upload path. For example, if only
            // idcardImg is given, neither image is sent and the text-only query is used instead.
            if (idcardImg == null || idcardImgAnother == null) apiService.queryIdentifyResultWithIdcard(requestBody) else apiService.submitIdCardResult(
                requestBody,
                idcardImg,
                idcardImgAnother
            ) // 存在身份证图片的话，走上传身份证信息的接口
        }

    /**
     * accessToken may be null and is forwarded as-is, so the service decides how a missing token
     * is handled.
     */
    suspend fun submitPersonInfo(name: String, idCard: String, accessToken: String?): CertificationUserInfo =
        withContext(Dispatchers.IO) { apiService.queryIdentifyResult(name, idCard, accessToken) }

    suspend fun submitCertification(bodyMap: Map<String, String>): CertificationUserInfo =
        withContext(Dispatchers.IO) { apiService.queryIdentifyResultForApp(bodyMap) }

    /**
     * file may be null; it is forwarded without a check.
     */
    suspend fun recognizeIdCard(name: String, file: MultipartBody.Part?): OcridCardInfoBean =
        withContext(Dispatchers.IO) { apiService.recognizeIdCard(name, file) }

    suspend fun fetchRealTypes(): List<RealType> =
        withContext(Dispatchers.IO) { apiService.fetchRealTypes() }

    suspend fun fetchVerifyToken(name: String, idCard: String): String =
        withContext(Dispatchers.IO) { apiService.checkIdCard(name, idCard) }

    suspend fun authenticateFace(name: String, idCard: String, file: MultipartBody.Part): AuthResultMeta =
        withContext(Dispatchers.IO) { apiService.validateCustomer(name, idCard, file) }

    suspend fun fetchAuthResult(bodyMap: Map<String, String>): AuthResultMeta =
        withContext(Dispatchers.IO) { apiService.verifyUnionpay(bodyMap) }

    suspend fun clearUserSession(userId: String) {
        // Only ApiException failures are ignored, so a failed session clear does not stop the caller; any
        // other exception still propagates.
        withContext(Dispatchers.IO + EmptyCoroutineContext) {
            try {
                apiService.revokeCustomerValidation(userId)
            } catch (e: ApiException) {
                // do nothing
            }
        }
    }

    suspend fun fetchAuthResultByCode(authCode: String): AuthResultMeta =
        withContext(Dispatchers.IO) { apiService.verifyAlipayAuth(authCode) }

    suspend fun fetchZmAuthResult(
        bodyMap: Map<String, String>
    ): ZMAuthResultMeta =
        withContext(Dispatchers.IO) { apiService.verifyAlipayIdentity(bodyMap) }

    /**
     * GlobalConfigFacade.baseAccountUrl is read only once, when the lazy block first runs. A later
     * change to that URL does not affect the cached service. Each of the four timeouts is 15 *
     * 1000L = 15000.
     */
    private val apiLazy: Lazy<IdentityApi> = lazy {
        HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl)
            .newBuilder()
            .connectTimeout(15 * 1000L)
            .readTimeout(15 * 1000L)
            .writeTimeout(15 * 1000L)
            .callTimeout(15 * 1000L)
            .retrofitBuilder(GlobalConfigFacade.baseAccountUrl)
            .createService(IdentityApi::class.java)
    }
}
