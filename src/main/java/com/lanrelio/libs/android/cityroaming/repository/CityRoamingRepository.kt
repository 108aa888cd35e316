/*
 * Serves city-roaming data by pairing a remote API with a local store. Province lists and the
 * selected city are read from RoamingCityStore or fetched from CityRoamingApi, and every raw bean
 * passes through RoamingMappers before it reaches callers. The base URL, API service and store are
 * each built lazily on first use. syncProvinceList writes the raw server list that
 * loadProvinceList later reads back, so calling sync first fills the cache.
 */
package com.lanrelio.libs.android.cityroaming.repository

import android.app.Application
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.CityArea
import com.alipay.deviceid.module.support.CityRoamingApi
import com.alipay.deviceid.module.support.RoamingLocation
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.cityroaming.repository.local.RoamingCityStore
import com.lanrelio.libs.android.http.HttpApiClient
import valnetor.android.common.GlobalConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CityRoamingRepository(private val application: Application) {

    /**
     * When the "smy.server" system property is set, it replaces the built-in host. It is read only
     * once, so later changes to the property are ignored.
     */
    private val baseUrl: String by lazy {
        System.getProperty("smy.server", "https://${if (GlobalConfig2.isProduction) "testapps" else "apps"}.roaming-host.example/")
    }

    /**
     * Created on first access, which is also when baseUrl is evaluated.
     */
    private val apiService: CityRoamingApi by lazy {
        HttpApiClient.getInstance(baseUrl).createUnsafeService(CityRoamingApi::class.java)
    }

    private val localRepository: RoamingCityStore by lazy {
        RoamingCityStore(application)
    }

    /**
     * Returns null only when the stored list is null, because the mapper passes null through.
     */
    suspend fun loadProvinceList(): List<CityArea>? {//获取列表
        val localData = localRepository.loadCityList()
        return withContext(Dispatchers.Default) {//切后台线程做转换
            RoamingMappers.convertCityList(localData)
        }
    }

    suspend fun syncProvinceList(): List<CityArea> {//获取列表
        val rawList = apiService.getRambleCities()
        val localData = withContext(Dispatchers.Default) {//切后台线程做转换
            // orEmpty turns a null conversion into an empty list, so callers never get null here.
            RoamingMappers.convertCityList(rawList).orEmpty()
        }

        // If the server sends three provinces that all lack labels, the converted list is empty
        // and the old cache is kept for loadProvinceList. An empty server list is still saved.
        if (rawList.isEmpty() || localData.isNotEmpty()) {//原始列表为空，或转换后有有效数据时，才写入本地缓存
            localRepository.saveCityList(rawList)
        }
        return localData
    }

    /**
     * Only KotlinNullPointerException is turned into null, and other failures propagate. The
     * result is also null when the bean has no code or actionUrl.
     */
    suspend fun fetchRoamingService(code: String, action: String): ServiceBean2? {// 按编码查询漫游服务，请求异常时返回 null
        return try {
            val uCenter = apiService.getRoamingService(code, action)
            RoamingMappers.convertRoamingService(uCenter)
        } catch (e: KotlinNullPointerException) {
            null
        }
    }

    suspend fun loadCityInfo(): CityData? {// 读取本地保存的城市
        val result = localRepository.loadSelectedCity()
        return RoamingMappers.convertCityInfoBean(result)
    }

    /**
     * Null when the reply has no cityInfo, or when that info lacks a label, value or actionUrl.
     */
    suspend fun fetchRambleCity(data: RoamingLocation): CityData? {// 查询城市的漫游信息
        val result = apiService.isRambleCity(data.city)
        return if (result.cityInfo == null) {
            null
        } else {
            RoamingMappers.convertCityInfoBean(result.cityInfo)
        }
    }

    /**
     * Stored as a bean so that loadCityInfo can map it back later.
     */
    suspend fun saveCity(data: CityData) {
        val localData = RoamingMappers.invertCityInfoBean(data)
        localRepository.saveSelectedCity(localData)
    }

}
