/*
 * Wraps the search API service in suspend functions that each switch to the IO dispatcher, call
 * one endpoint and return its result. The service is created lazily from baseUrl on first use. The
 * address chosen then stays for the rest of the process. Most calls assert a non-null body with
 * !!, so a null response throws NullPointerException to the suspended caller. fetchRouteDataInfo
 * returns the result without that assertion.
 */
package valnetor.android.library.search.repository

import com.alipay.deviceid.module.support.SearchApi
import com.lanrelio.libs.android.http.HttpApiClient
import valnetor.android.common.GlobalConfig2
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.DefaultSearchBean
import valnetor.android.library.search.repository.bean.SearchAllResultBean
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * API repository for search.
 */
object SearchRepository {

    /**
     * Both values read the same smy.server system property, so when it is set they are equal and
     * only the fallbacks differ.
     */
    private val PRODUCTION_BASE_URL = System.getProperty("smy.server", "https://apps.example/")
    private val DEBUG_BASE_URL = System.getProperty("smy.server", "https://testapps.example/")

    private val baseUrl: String
        get() = if (GlobalConfig2.isProduction) DEBUG_BASE_URL else PRODUCTION_BASE_URL

    /**
     * Built once, so later changes to GlobalConfig2.isProduction do not change the service's base
     * URL.
     */
    private val apiService: SearchApi by lazy {
        HttpApiClient.getInstance(baseUrl).createService(SearchApi::class.java)
    }

    suspend fun fetchSuggestions(cityCode: String, word: String): List<String> {
        return withContext(Dispatchers.IO) {
            apiService.fetchRightAssociation(cityCode, word)!!
        }
    }

    suspend fun fetchDefaultSearch(thingCode: String, cityCode: String): DefaultSearchBean {
        return withContext(Dispatchers.IO) {
            apiService.fetchHotSearchPlaceholder(thingCode, cityCode)!!
        }
    }

    suspend fun fetchRouteDataInfo(
        cityCode: String,
        routeId: String,
        stationId: String,
        runDirection: String,
        changeLine: String,
        latelyStation: String,
        routeName: String,
        lat: Double,
        lon: Double,
    ): DataInfoBean {
        return withContext(Dispatchers.IO) {
            // Unlike the other calls, the result is returned without a !! check.
            apiService.fetchBusRealtimeInfo(
                cityCode,
                routeId,
                stationId,
                runDirection,
                changeLine,
                latelyStation,
                routeName,
                lat,
                lon
            )
        }
    }

    suspend fun searchAll(
        searchId: String,
        searchType: String,
        thingCode: String,
        params: HashMap<String, Any>,
    ): SearchAllResultBean {
        return withContext(Dispatchers.IO) {
            apiService.postSearchResult(searchId, searchType, thingCode, params)!!
        }
    }
}
