package com.lanrelio.libs.android.jiashicang.repository

import com.alipay.deviceid.module.support.dv0
import com.alipay.deviceid.module.support.ev0
import com.alipay.deviceid.module.support.gv0
import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.GlobalConfigFacade

/**
 * 驾驶舱数据Repository
 */
class JiashicangRepository {

    /**
     * The service is built on first use, so the environment check runs then and its choice holds
     * for this instance.
     */
    private val apiLazy = lazy(ApiServiceFactory)

    private val api: dv0
        get() = apiLazy.value

    suspend fun loadData(cityCode: String): ev0 {
        val mobile = AccountService.locate().observeUser().value?.d
        // With no mobile the request is never sent; nf with code -1 is thrown instead.
        if (mobile.isNullOrEmpty()) {
            throw ApiException(-1, "mobile is null")
        }
        return gv0.a(api.a(cityCode, mobile))
    }

    private object ApiServiceFactory : () -> dv0 {
        override operator fun invoke(): dv0 {
            val url =
                System.getProperty("smy.server", "https://${if (GlobalConfigFacade.isDevelopEnv) "testapps" else "apps"}.backend.example/")
            return HttpApiClient.getInstance(url).createService(dv0::class.java)
        }
    }
}
