/*
 * Declares the Retrofit endpoints for identity verification: fetching signatures and the available
 * verification methods, submitting verification data as form fields, query maps or multipart
 * images, and querying, revoking or upgrading results. Each call is a suspend function whose
 * response body is converted into the declared return type. Every endpoint except the ID-card
 * image download carries the DigitalEnvelopeHandler annotation, and four of them set the
 * ONLY_QUERY flag: the three multipart uploads and the query-map POST.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.lib.android.certification.repository.bean.AuthResultMeta
import com.lanrelio.lib.android.certification.repository.bean.CertificationUserInfo
import com.lanrelio.lib.android.certification.repository.bean.EsscStatusMeta
import com.lanrelio.lib.android.certification.repository.bean.OcridCardInfoBean
import com.lanrelio.lib.android.certification.repository.bean.RealType
import com.lanrelio.lib.android.certification.repository.bean.ZMAuthResultMeta
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IdentityApi {

    @GET("account/accountExtra/platform/getAlipaySignature")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    suspend fun fetchAlipaySignature(@Query("type") type: String): String

    @GET("identify/methods")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    suspend fun fetchRealTypes(): List<RealType>

    /**
     * Each map entry becomes one form-encoded field, so the caller decides which keys are sent.
     */
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("identify/unionpay")
    suspend fun verifyUnionpay(@FieldMap map: Map<String, String>): AuthResultMeta

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("identify/alipay")
    suspend fun verifyAlipayAuth(@Field("authCode") authCode: String): AuthResultMeta

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("identify/alipay/identity")
    suspend fun verifyAlipayIdentity(@FieldMap map: Map<String, String>): ZMAuthResultMeta

    /**
     * Name and ID number go in the URL query, while the image is the only multipart part in the
     * body.
     */
    @Multipart
    @DigitalEnvelopeHandler(
        value = AccountSystemDigitalEnvelopeHandler::class,
        encryptFlag = DigitalEnvelopeHandler.EncryptFlag.ONLY_QUERY
    )
    @POST("identify/verify/customerValidate")
    suspend fun validateCustomer(
        @Query("name") name: String,
        @Query("idcard") idcard: String,
        @Part image: MultipartBody.Part,
    ): AuthResultMeta

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("account/identify/result")
    suspend fun queryIdentifyResult(
        @Field("perName") name: String,
        @Field("idCard") idcard: String,
        @Field("accessToken") accessToken: String?
    ): CertificationUserInfo

    /**
     * Sends a POST with no body, so every map entry becomes a query parameter; submitIdCardResult
     * posts to the same path and adds image parts.
     */
    @POST("account/identify/resultWithIdcardInfo")
    @DigitalEnvelopeHandler(
        value = AccountSystemDigitalEnvelopeHandler::class,
        encryptFlag = DigitalEnvelopeHandler.EncryptFlag.ONLY_QUERY
    )
    suspend fun queryIdentifyResultWithIdcard(@QueryMap map: Map<String, String>): CertificationUserInfo

    @GET("account/identify/revokeCustomerValidate")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    suspend fun revokeCustomerValidation(@Query("userId") userId: String): Any

    @Multipart
    @DigitalEnvelopeHandler(
        value = AccountSystemDigitalEnvelopeHandler::class,
        encryptFlag = DigitalEnvelopeHandler.EncryptFlag.ONLY_QUERY
    )
    @POST("identify/ocr/idCardInfo")
    suspend fun recognizeIdCard(
        @Query("type") type: String,
        @Part file: MultipartBody.Part?
    ): OcridCardInfoBean

    /**
     * Either image part may be null and is then left out, while the map supplies the query
     * parameters.
     */
    @Multipart
    @DigitalEnvelopeHandler(
        value = AccountSystemDigitalEnvelopeHandler::class,
        encryptFlag = DigitalEnvelopeHandler.EncryptFlag.ONLY_QUERY
    )
    @POST("account/identify/resultWithIdcardInfo")
    suspend fun submitIdCardResult(
        @QueryMap map: Map<String, String>,
        @Part idcardImg: MultipartBody.Part?,
        @Part idcardImgAnother: MultipartBody.Part?
    ): CertificationUserInfo

    /**
     * Has no envelope annotation and returns the raw ResponseBody, so the caller reads the image
     * bytes itself and must close the body.
     */
    @GET("identify/getIdCardImg")
    suspend fun fetchIdCardImage(@Query("idCardImgToken") token: String): ResponseBody

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("account/account/idcard/check")
    suspend fun checkIdCard(
        @Field("name") name: String,
        @Field("idcard") idCard: String
    ): String

    /**
     * Each map entry is appended to the GET as a query parameter.
     */
    @GET("account/accountExtra/platform/getEsscSignature")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    suspend fun fetchEsscSignature(@QueryMap map: Map<String, String>): EsscStatusMeta

    @GET("identify/ssc/user/upgrade")
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    suspend fun upgradeSscUser(@QueryMap map: Map<String, String>): CertificationUserInfo

    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("account/identify/resultForApp")
    suspend fun queryIdentifyResultForApp(@FieldMap map: Map<String, String>): CertificationUserInfo
}
