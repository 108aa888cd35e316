/*
 * Wraps the statistics API calls in suspend functions that run on Dispatchers.IO. Each method
 * forwards its arguments unchanged and returns the service's result.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.repository

import com.alipay.deviceid.module.support.BehaviorStatisticsApi
import com.lanrelio.apps.android.library.statistics.smy.utils.UrlUtils
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BehaviorRemoteDataSource {
    /**
     * The service is created lazily on first use, against the base URL current at that moment.
     */
    private val service by lazy {
        HttpApiClient.getInstance(UrlUtils.baseUrl)
            .createUnsafeService(BehaviorStatisticsApi::class.java)
    }

    /**
     * Switching to Dispatchers.IO keeps these blocking calls off the caller's thread.
     */
    suspend fun fetchBehavior(params: Map<String, String>) =
        withContext(Dispatchers.IO) { service.fetchThingCode(params) }

    suspend fun uploadBehaviors(params: Map<String, String>) = withContext(Dispatchers.IO) { service.uploadBehaviors(params) }

    suspend fun fetchConfig(appCode: String?) = withContext(Dispatchers.IO) { service.fetchConfig(appCode) }

    // Failures of the report are only logged, the caller then gets Unit
    suspend fun reportDevice(params: Map<String, String>) =
        withContext(Dispatchers.IO) {
            // Only KotlinNullPointerException is caught here; any other exception still reaches the caller.
            try {
                service.reportDevice(params)
            } catch (e: KotlinNullPointerException) {
                LogUtils.error(e)
            }
        }
}
