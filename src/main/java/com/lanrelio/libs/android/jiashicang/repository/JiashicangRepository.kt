/*
 * Loads cockpit data for one city on behalf of the logged-in user. loadData reads the current
 * user's mobile number from the account service and rejects the call when it is missing, then
 * fetches the entry through CockpitApi and maps it. The API service is built lazily on first use.
 */
package com.lanrelio.libs.android.jiashicang.repository

import com.alipay.deviceid.module.support.CockpitApi
import com.alipay.deviceid.module.support.CockpitEntry
import com.alipay.deviceid.module.support.CockpitEntryMapper
import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade

/**
 * 驾驶舱数据Repository
 */
class JiashicangRepository {

    /**
     * The factory object runs once, on the first read of api, and the built service is reused
     * after that.
     */
    private val apiLazy = lazy(ApiServiceFactory)

    private val api: CockpitApi
        get() = apiLazy.value

    suspend fun loadData(cityCode: String): CockpitEntry {
        val mobile = AccountService.locate().observeUser().value?.mobile
        if (mobile.isNullOrEmpty()) {
            // Thrown before any request, so a missing login reaches callers as an ApiException
            // with code -1, like other API failures.
            throw ApiException(-1, "mobile is null")
        }
        return CockpitEntryMapper.map(api.getEntry(cityCode, mobile))
    }

    private object ApiServiceFactory : () -> CockpitApi {
        override operator fun invoke(): CockpitApi {
            // The "smy.server" system property, when set, overrides the base URL; otherwise the
            // development flag picks the test host or the normal one.
            val url =
                System.getProperty("smy.server", "https://${if (GlobalConfigFacade.isDevelopEnv) "testapps" else "apps"}.backend.example/")
            return HttpApiClient.getInstance(url).createService(CockpitApi::class.java)
        }
    }
}
