package com.alipay.deviceid.module.support

import retrofit2.http.Body
import retrofit2.http.POST
import valnetor.android.library.advert.repository.bean.AdvertBean

/**
 * Advert service: fetchAdvert fetches the advert of a space, reportAdvert reports an action on a shown advert.
 */
interface AdvertApi {
    @POST("advert/query")
    suspend fun fetchAdvert(@Body params: Map<String, String>): AdvertBean

    @POST("advert/report")
    suspend fun reportAdvert(@Body params: Map<String, String>): Any?
}
