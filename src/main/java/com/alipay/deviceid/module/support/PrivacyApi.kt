package com.alipay.deviceid.module.support

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerBean
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean
import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean
import valnetor.android.library.privacy.repository.bean.SystemAuthManagerBean
import valnetor.android.library.privacy.repository.bean.TheLatestBean

/**
 * 隐私设置接口（PrivacyRepository 使用）。
 */
interface PrivacyApi {
    /** 更新个性化推荐等开关的授权状态 */
    @FormUrlEncoded
    @POST("privacy/setting/status")
    suspend fun updateAuthStatus(@Field("cityCode") cityCode: String, @Field("status") status: String): Any

    /** 指定版本对应的最新隐私政策 */
    @GET("privacy/policy/latest")
    suspend fun fetchLatestTerms(@Query("cityCode") cityCode: String, @Query("version") version: String): TheLatestBean

    /** 某个应用的账号授权详情 */
    @GET("privacy/account/auth")
    suspend fun fetchAccountAuth(
        @Query("cityCode") cityCode: String,
        @Query("appId") appId: String,
        @Query("source") source: String,
    ): AccountAuthManagerBean

    /** 隐私设置项列表 */
    @GET("privacy/setting/list")
    suspend fun fetchPrivacyPolicySettings(@Query("cityCode") cityCode: String, @Query("type") type: String): List<PrivacyPolicySettingBean>

    /** 已授权账号的应用列表 */
    @GET("privacy/account/auth/list")
    suspend fun fetchAccountAuthList(@Query("cityCode") cityCode: String, @Query("type") type: String): List<AccountAuthManagerListBean>

    /** 系统权限说明列表 */
    @GET("privacy/system/auth/list")
    suspend fun fetchSystemAuthList(@Query("cityCode") cityCode: String, @Query("type") type: String): List<SystemAuthManagerBean>

    /** 撤销某个应用的账号授权 */
    @FormUrlEncoded
    @POST("privacy/account/auth/remove")
    suspend fun removeAccountAuth(
        @Field("cityCode") cityCode: String,
        @Field("appId") appId: String,
        @Field("source") source: String,
    ): Any
}
