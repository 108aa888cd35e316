/*
 * Gives coroutine callers access to face-verification network calls through a service object
 * created lazily from the configured account base URL. Each suspend function switches to the IO
 * dispatcher, passes its arguments unchanged to the matching service method, and returns that
 * method's result.
 */
package com.lanrelio.lib.android.certification.repository

import com.alipay.deviceid.module.support.FaceVerificationApi
import com.lanrelio.lib.android.certification.repository.bean.AlipayCertifyMeta
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade
import valnetor.android.support.sdk.tencent.verify.bean.WbCloudFaceMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field

object CertificationRepository2 {

    /**
     * The service is built on first access only, so the base URL from GlobalConfigFacade is read
     * then rather than when the object is loaded.
     */
    private val apiService: FaceVerificationApi
            by lazy { HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(FaceVerificationApi::class.java) }

    /**
     * The result comes back untyped as Any, so callers must cast it themselves.
     */
    suspend fun queryCertifyResult(certifyId: String): Any =
            withContext(Dispatchers.IO) {
                apiService.queryCertifyResult(certifyId)
            }

    suspend fun fetchCertifyMeta(userId: String): AlipayCertifyMeta =
            withContext(Dispatchers.IO) {
                apiService.fetchCertifyMeta(userId)
            }

    suspend fun submitFaceVerify(@Field("name") name: String, @Field("idcardNo") idcardNo: String, @Field("userId") userId: String): WbCloudFaceMeta =
            withContext(Dispatchers.IO) {
                apiService.submitFaceVerify(name, idcardNo, userId)
            }
}
