package com.lanrelio.lib.android.certification.repository

import com.alipay.deviceid.module.support.cy0
import com.alipay.deviceid.module.support.pv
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

/**
 * Every call switches to Dispatchers.IO, so callers may invoke these from the main thread and are
 * suspended until the request returns.
 */
object CertificationRepository {
    private val apiService: pv
        get() = apiLazy.value

    suspend fun fetchAlipaySignature(type: String): String =
        withContext(Dispatchers.IO) { apiService.f(type) }

    suspend fun fetchUserInfo(bodyMap: Map<String, String>): CertificationUserInfo =
        withContext(Dispatchers.IO) { apiService.j(bodyMap) }

    suspend fun fetchEsscStatus(bodyMap: Map<String, String>): EsscStatusMeta =
        withContext(Dispatchers.IO) { apiService.i(bodyMap) }

    suspend fun fetchIdCardImage(idCardImgToken: String): ResponseBody =
        withContext(Dispatchers.IO) { apiService.c(idCardImgToken) }

    suspend fun submitIdCardInfo(
        accessToken: String,
        data: OcridCardInfoBean?,
        idcardImg: MultipartBody.Part?,
        idcardImgAnother: MultipartBody.Part?
    ): CertificationUserInfo =
        withContext(Dispatchers.IO) {
            val requestBody: MutableMap<String, String> = HashMap(16)
            requestBody["accessToken"] = accessToken
            // Missing fields are sent as empty strings, so all seven keys are always present; a
            // null data sends every field except accessToken empty.
            requestBody["perName"] = data?.name ?: ""
            requestBody["idCard"] = data?.idCard ?: ""
            requestBody["address"] = data?.address ?: ""
            requestBody["nation"] = data?.nation ?: ""
            requestBody["issuingUnit"] = data?.authority ?: ""
            requestBody["validityTerm"] = data?.validData ?: ""
            // Both images must be non-null to use the multipart call; if only one is given, it is
            // not sent at all.
            if (idcardImg == null || idcardImgAnother == null) apiService.m(requestBody) else apiService.b(
                requestBody,
                idcardImg,
                idcardImgAnother
            ) // 存在身份证图片的话，走上传身份证信息的接口
        }

    suspend fun submitPersonInfo(name: String, idCard: String, accessToken: String?): CertificationUserInfo =
        withContext(Dispatchers.IO) { apiService.k(name, idCard, accessToken) }

    suspend fun submitCertification(bodyMap: Map<String, String>): CertificationUserInfo =
        withContext(Dispatchers.IO) { apiService.o(bodyMap) }

    suspend fun recognizeIdCard(name: String, file: MultipartBody.Part?): OcridCardInfoBean =
        withContext(Dispatchers.IO) { apiService.e(name, file) }

    suspend fun fetchRealTypes(): List<RealType> =
        withContext(Dispatchers.IO) { apiService.d() }

    suspend fun fetchVerifyToken(name: String, idCard: String): String =
        withContext(Dispatchers.IO) { apiService.g(name, idCard) }

    suspend fun authenticateFace(name: String, idCard: String, file: MultipartBody.Part): AuthResultMeta =
        withContext(Dispatchers.IO) { apiService.n(name, idCard, file) }

    suspend fun fetchAuthResult(bodyMap: Map<String, String>): AuthResultMeta =
        withContext(Dispatchers.IO) { apiService.p(bodyMap) }

    suspend fun clearUserSession(userId: String) {
        // Only cy0 failures are ignored, so a failed session clear does not stop the caller; any
        // other exception still propagates.
        withContext(Dispatchers.IO + EmptyCoroutineContext) {
            try {
                apiService.h(userId)
            } catch (e: cy0) {
                // do nothing
            }
        }
    }

    suspend fun fetchAuthResultByCode(authCode: String): AuthResultMeta =
        withContext(Dispatchers.IO) { apiService.a(authCode) }

    suspend fun fetchZmAuthResult(
        bodyMap: Map<String, String>
    ): ZMAuthResultMeta =
        withContext(Dispatchers.IO) { apiService.l(bodyMap) }

    /**
     * Built once, on first use. The base URL is read at that moment, so later changes to it are
     * not picked up. The default lazy is synchronized, so concurrent first calls share one
     * instance. All four timeouts use the same value, 15 * 1000L = 15000.
     */
    private val apiLazy: Lazy<pv> = lazy {
        HttpApiClient.getOrCreate(GlobalConfigFacade.getBaseAccountUrl())
            .newBuilder()
            .connectTimeout(15 * 1000L)
            .readTimeout(15 * 1000L)
            .writeTimeout(15 * 1000L)
            .callTimeout(15 * 1000L)
            .baseUrl(GlobalConfigFacade.getBaseAccountUrl())
            .createService(pv::class.java)
    }
}
