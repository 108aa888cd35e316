/*
 * Retrofit service for a search gateway that returns hot-search placeholder text, word
 * associations, full search results and real-time bus info. Every call is a suspend function, so
 * it must be called from a coroutine. Most calls put their arguments in the query string; headers
 * carry the thing code and, for a search, its id and type.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.impl.ServiceConvergeDigitalEnvelopeHandler

import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.DefaultSearchBean
import valnetor.android.library.search.repository.bean.SearchAllResultBean

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * postSearchResult sends params as a form-encoded body with one field for each map entry.
 * fetchBusRealtimeInfo has a non-nullable return type, so a null body surfaces as an exception
 * from Retrofit rather than as a null result.
 */
interface SearchApi {
    /**
     * The thing code goes in a header and the city code in the query.
     */
    @GET("search-gateway/hotSearch/placeholder")
    suspend fun fetchHotSearchPlaceholder(
        @Header("thingCode") thingCode: String,
        @Query("cityCode") cityCode: String
    ): DefaultSearchBean?

    @GET("search-gateway/rightAssociation/result")
    suspend fun fetchRightAssociation(@Query("cityCode") cityCode: String, @Query("word") word: String): List<String>?

    @FormUrlEncoded
    @DigitalEnvelopeHandler(ServiceConvergeDigitalEnvelopeHandler::class)
    @POST("search-gateway/search/result")
    suspend fun postSearchResult(@Header("search_id") searchId: String, @Header("search_type") searchType: String,
                              @Header("thingCode") thingCode: String, @FieldMap params: HashMap<String, Any>
    ): SearchAllResultBean?

    @GET("search-gateway/bus/realtimeInfo")
    suspend fun fetchBusRealtimeInfo(@Query("cityCode") cityCode: String, @Query("routeId") routeId: String,
                                  @Query("stationId") stationId: String, @Query("runDirection") runDirection: String,
                                  @Query("changeLine") changeLine: String, @Query("latelyStation") latelyStation: String,
                                  @Query("routeName") routeName: String, @Query("lat") lat: Double,
                                  @Query("lon") lon: Double): DataInfoBean
}
