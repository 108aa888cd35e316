/*
 * Retrofit builds the implementation from these annotations: each method issues a GET whose
 * relative path is resolved against the client's base URL, with every parameter sent as a query
 * parameter. When a nullable query value is null, as unregisterAccount's mobile and codes may be,
 * Retrofit leaves that parameter out. Each suspend function returns the converted body once the
 * call completes.
 */
package com.alipay.deviceid.module.support

import retrofit2.http.GET
import retrofit2.http.Query
import valnetor.android.unregister.bean.LogoffReasonBean
import valnetor.android.unregister.bean.UnRegisterUserInfoBean

/** 统计系统的账号接口：由用户 ID 换取统计用的用户标识；注销模块（`UnregisterRepository`）的账号接口。 */
interface ApiService {
    /**
     * The return type is nullable, so a body that converts to null reaches the caller as null and
     * is not treated as a failure.
     */
    @GET("statistics/userToken")
    suspend fun getUserToken(@Query("userId") userId: String): String?

    /** 注销状态：token 所属用户的资料（logOffStatus 1 审核中，-1 被驳回）。 */
    @GET("account/user/info")
    suspend fun getUnregisterUserInfo(@Query("token") token: String): UnRegisterUserInfoBean?

    /** 图形验证码（Base64 图片），uuid 为提交时带回的标识。 */
    @GET("account/image/getCodeLimit")
    suspend fun getImageValidateCode(@Query("uuid") uuid: String, @Query("userId") userId: String): String

    /**
     * Each returned reason carries the logoffFlag that unregisterAccount later sends as its type.
     */
    @GET("account/user/logoffReason")
    suspend fun getLogoffReasons(): List<LogoffReasonBean>

    /** 撤回注销申请。 */
    @GET("account/user/revokeLogOff")
    suspend fun cancelUserAccount(@Query("userId") userId: String): Any?

    @GET("account/sms/sendCode")
    suspend fun sendMobileSmsCode(@Query("mobile") mobile: String): Any?

    /** 提交注销：type 为注销理由的 logoffFlag（"1" 立即注销，其余进入审核）。 */
    @GET("account/user/userLogOff")
    suspend fun unregisterAccount(
        @Query("type") type: String,
        @Query("userId") userId: String,
        @Query("remarks") remarks: String,
        @Query("mobile") mobile: String?,
        @Query("mobileCode") smsCode: String?,
        @Query("uuid") uuid: String?,
        @Query("imageCode") imageCode: String?,
    ): Any?
}
