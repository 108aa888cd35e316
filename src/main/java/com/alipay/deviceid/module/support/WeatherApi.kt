package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import com.lanrelio.libs.android.main.bean.WeatherAlertBean
import com.lanrelio.libs.android.main.bean.WeatherBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather API of the home page: a today's weather, b the weather alerts in force, each for a
 * city code (the paths are the stand-in server's choice).
 */
interface WeatherApi {
    @GET("weather/now")
    fun a(@Query("cityCode") cityCode: String): Observable<BaseResponse<WeatherBean>>

    @GET("weather/alerts")
    fun b(@Query("cityCode") cityCode: String): Observable<BaseResponse<List<WeatherAlertBean>>>
}
