package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import com.lanrelio.libs.android.main.bean.AppStartPageBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The start page API (AppStartRemoteDataSource): b the city's start page, a the same request as a
 * warm-up whose answer is not read (the path is the stand-in server's choice).
 */
interface StartPageApi {
    @GET("appportal/startPage")
    fun a(@Query("cityCode") cityCode: String): Observable<BaseResponse<Any>>

    @GET("appportal/startPage")
    fun b(@Query("cityCode") cityCode: String): Observable<BaseResponse<AppStartPageBean>>
}
