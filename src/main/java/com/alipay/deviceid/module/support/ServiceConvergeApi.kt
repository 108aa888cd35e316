package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceBean
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceConvergeBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Service converge endpoints. Lists come back as gzip + Base64 JSON strings; the groups carry a
 * version so that an unchanged list is answered with code 304.
 */
interface ServiceConvergeApi {
    /** Uploads the user's collected service codes, joined by commas. */
    @FormUrlEncoded
    @POST("service-converge/collect/update")
    suspend fun updateCollectedServices(
        @Field("cityCode") cityCode: String,
        @Field("userId") userId: String,
        @Field("serviceType") serviceType: String,
        @Field("serviceCodes") serviceCodes: String,
    ): Any?

    /** The user's collected services, compressed. */
    @FormUrlEncoded
    @POST("service-converge/collect/list")
    suspend fun getCollectedServices(
        @Field("cityCode") cityCode: String,
        @Field("userId") userId: String,
        @Field("serviceType") serviceType: String,
    ): String?

    /** All service groups, compressed, with their version. */
    @FormUrlEncoded
    @POST("service-converge/serviceType/list")
    suspend fun getServiceTypes(
        @Field("cityCode") cityCode: String,
        @Field("userId") userId: String,
        @Field("version") version: String,
    ): ServiceConvergeBean

    /** The services of one group, compressed. */
    @FormUrlEncoded
    @POST("service-converge/service/list")
    suspend fun getServices(
        @Field("cityCode") cityCode: String,
        @Field("userId") userId: String,
        @Field("serviceType") serviceType: String,
    ): String?

    /** One service by its code. */
    @FormUrlEncoded
    @POST("service-converge/service/detail")
    suspend fun getService(
        @Field("cityCode") cityCode: String,
        @Field("userId") userId: String,
        @Field("serviceCode") serviceCode: String,
    ): ServiceBean?

    /** One service group, compressed, with its version. */
    @FormUrlEncoded
    @POST("service-converge/serviceType/detail")
    suspend fun getServiceType(
        @Field("cityCode") cityCode: String,
        @Field("userId") userId: String,
        @Field("version") version: String,
        @Field("serviceType") serviceType: String,
    ): ServiceConvergeBean?
}
