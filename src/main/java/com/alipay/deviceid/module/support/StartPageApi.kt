package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import com.lanrelio.libs.android.main.bean.AppStartPageBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The start page API (AppStartRemoteDataSource): the city's start page, and the same request as a
 * warm-up whose answer is not read (the path is the stand-in server's choice).
 */
interface StartPageApi {
    @GET("appportal/startPage")
    fun prefetchStartPage(@Query("cityCode") cityCode: String): Observable<BaseResponse<Any>>

    @GET("appportal/startPage")
    fun getStartPage(@Query("cityCode") cityCode: String): Observable<BaseResponse<AppStartPageBean>>
}
