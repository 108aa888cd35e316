/*
 * Routed scan-check service that sends a scanned string to a remote check endpoint and reports the
 * parsed result through LiveData. Each call launches a coroutine on a main-thread scope owned by
 * the instance and uses one lazily built API client. It posts either the response or null when the
 * request fails. scanFromFile checks against the whitelist endpoint, and scanFromUrl checks
 * against the business endpoint.
 */
package com.lanrelio.libs.android.main.zbscan

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ScanCheckApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import com.lanrelio.libs.android.scancode.ZBScanResultBean
import com.lanrelio.libs.android.scancode.ZBScanServiceProvider
import com.lanrelio.libs.android.support.GlobalConfigFacade
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/scan/scanService")
class ZBScanServiceProviderImpl : ZBScanServiceProvider {

    private val scope: CoroutineScope = MainScope() + CoroutineName("ZBScanServiceProviderImpl")

    /**
     * When the smy.server system property is set, both this and testUrl take that value; only
     * their fallbacks differ.
     */
    val productionUrl = System.getProperty("smy.server", "https://api.example/")

    val testUrl = System.getProperty("smy.server", "https://api-staging.example/")

    /**
     * Built once on first use, so baseUrl is read only then; later changes to the develop flag do
     * not switch the client.
     */
    private val serviceLazy: Lazy<ScanCheckApi> = lazy {
        HttpApiClient.getInstance(baseUrl).createUnsafeService(ScanCheckApi::class.java)
    }

    /** 开发环境使用测试地址。 */
    private val baseUrl: String
        get() = if (GlobalConfigFacade.isDevelopEnv) testUrl else productionUrl

    override fun initApplication(application: Application) {
        super.initApplication(application)
    }

    override fun init(context: Context) {
        super.init(context)
    }

    override fun scanFromFile(result: String): LiveData<ZBScanResultBean?> {
        val liveData = MutableValueLiveData<ZBScanResultBean?>()
        // 请求出错时以 null 通知调用方
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            liveData.q(null)
        }) {
            // This local result shadows the parameter, which is the string sent to the check.
            val result = serviceLazy.value.checkWhitelistUrl(result) as ZBScanResultBean?
            liveData.q(result)
        }
        return liveData
    }

    override fun scanFromUrl(result: String): LiveData<ZBScanResultBean?> {
        val liveData = MutableValueLiveData<ZBScanResultBean?>()
        // 请求出错时以 null 通知调用方
        scope.launch(HttpApiFailureHandler { _, it ->
            it.clearPending()
            liveData.q(null)
        }) {
            val result = serviceLazy.value.checkBusinessUrl(result) as ZBScanResultBean?
            liveData.q(result)
        }
        return liveData
    }
}
