package com.alipay.deviceid.module.support

import com.lanrelio.lib.android.certification.repository.bean.AlipayCertifyMeta
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import valnetor.android.support.sdk.tencent.verify.bean.WbCloudFaceMeta

/**
 * Retrofit service of the face checks: the result of a certify id, a Tencent face check of a
 * name and ID number, a certify url and id for the user's Alipay face check.
 * The paths are the stand-in server's choice.
 */
interface FaceVerificationApi {
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("identify/face/result")
    suspend fun queryCertifyResult(@Field("certifyId") certifyId: String): Any

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("identify/face/tencent")
    suspend fun submitFaceVerify(
        @Field("name") name: String,
        @Field("idcardNo") idcardNo: String,
        @Field("userId") userId: String
    ): WbCloudFaceMeta

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("identify/face/certify")
    suspend fun fetchCertifyMeta(@Field("userId") userId: String): AlipayCertifyMeta
}
