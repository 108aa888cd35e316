package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityOfProvinceBean
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.IsRambleCityBean
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.RoamingServiceBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The city roaming API: the roaming cities by province, a city's roaming service, and whether
 * the city of an area code roams.
 */
interface CityRoamingApi {
    @GET("roaming/cities")
    suspend fun getRambleCities(): List<CityOfProvinceBean>

    @GET("roaming/service")
    suspend fun getRoamingService(@Query("code") code: String, @Query("action") action: String): RoamingServiceBean

    @GET("roaming/isRambleCity")
    suspend fun isRambleCity(@Query("adcode") adCode: String): IsRambleCityBean
}
