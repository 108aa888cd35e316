package com.lanrelio.apps.android.library.statistics.smy.behavior.repository

import com.alipay.deviceid.module.support.BehaviorStatisticsApi
import com.lanrelio.apps.android.library.statistics.smy.utils.UrlUtils
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BehaviorRemoteDataSource {
    /**
     * Built on first call, using the base URL returned at that moment.
     */
    private val service by lazy {
        HttpApiClient.getInstance(UrlUtils.baseUrl)
            .createUnsafeService(BehaviorStatisticsApi::class.java)
    }

    /**
     * Each call runs on the IO dispatcher, so callers may suspend from the main thread.
     */
    suspend fun fetchBehavior(params: Map<String, String>) =
        withContext(Dispatchers.IO) { service.a(params) }

    suspend fun fetchKeys(params: Map<String, String>) = withContext(Dispatchers.IO) { service.e(params) }

    suspend fun fetchConfig(appCode: String?) = withContext(Dispatchers.IO) { service.d(appCode) }

    // Failures of the upload are only logged, the caller then gets Unit
    suspend fun submitBehaviors(params: Map<String, String>) =
        withContext(Dispatchers.IO) {
            // Only cy0 is caught here; any other exception still reaches the caller.
            try {
                service.c(params)
            } catch (e: KotlinNullPointerException) {
                LogUtils.error(e)
            }
        }
}
