package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import com.lanrelio.libs.android.main.bean.WeatherAlertBean
import com.lanrelio.libs.android.main.bean.WeatherBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather API of the home page: today's weather and the weather alerts in force, each for a
 * city code (the paths are the stand-in server's choice).
 */
interface WeatherApi {
    @GET("weather/now")
    fun getWeather(@Query("cityCode") cityCode: String): Observable<BaseResponse<WeatherBean>>

    @GET("weather/alerts")
    fun getWeatherAlerts(@Query("cityCode") cityCode: String): Observable<BaseResponse<List<WeatherAlertBean>>>
}
