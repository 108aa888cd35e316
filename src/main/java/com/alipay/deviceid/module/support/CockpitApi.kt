package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.jiashicang.repository.apiservice.bean.JiashicangDataBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The cockpit API: [getEntry] asks for the cockpit entry of a city for the signed-in user's mobile
 * (the path is the stand-in server's choice; the tree doesn't name it).
 */
interface CockpitApi {
    @GET("jiashicang/entry")
    suspend fun getEntry(@Query("cityCode") cityCode: String, @Query("mobile") mobile: String): JiashicangDataBean
}
