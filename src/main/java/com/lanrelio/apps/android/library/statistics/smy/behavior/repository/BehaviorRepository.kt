/*
 * Passes every behavior call straight through to BehaviorRemoteDataSource, adding no caching or
 * transformation.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.repository

internal class BehaviorRepository {
    /**
     * The data source, and with it the HTTP service, is created only on the first call.
     */
    private val service by lazy { BehaviorRemoteDataSource() }

    suspend fun fetchBehavior(params: Map<String, String>) = service.fetchBehavior(params)

    suspend fun uploadBehaviors(params: Map<String, String>) = service.uploadBehaviors(params)

    suspend fun fetchConfig(appCode: String?) = service.fetchConfig(appCode)

    suspend fun reportDevice(params: Map<String, String>) = service.reportDevice(params)
}
