package com.alipay.deviceid.module.support

import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorConfigBean
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.BehaviorResponse
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The behaviour statistics API.
 */
interface BehaviorStatisticsApi {
    /** The codes of this device's behaviour file (phoneNum, machineId). */
    @FormUrlEncoded
    @POST("behavior/thingCode")
    suspend fun fetchThingCode(@FieldMap params: Map<String, String>): BehaviorResponse?

    /** The public key of the statistics' digital envelope. */
    @POST("behavior/rsaKey")
    fun fetchPublicKey(): Call<PublicKeyBean>

    /** Reports the device's information. */
    @FormUrlEncoded
    @POST("behavior/device")
    suspend fun reportDevice(@FieldMap params: Map<String, String>): Any

    /** The statistics settings of an app. */
    @GET("behavior/config")
    suspend fun fetchConfig(@Query("appCode") appCode: String?): BehaviorConfigBean?

    /** Uploads a batch of behaviours; answers the trace ids the server did not take. */
    @FormUrlEncoded
    @POST("behavior/upload")
    suspend fun uploadBehaviors(@FieldMap params: Map<String, String>): List<String>?
}
