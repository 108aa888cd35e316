/*
 * Wraps a lazily built PrivacyApi service in suspend functions that each switch to Dispatchers.IO
 * and pass their arguments straight to the matching API call. The base URL is resolved once, on
 * the first request for the service, from GlobalConfig2.isProduction, and every later call reuses
 * that service. Results are returned unchanged, and exceptions from the API propagate to the
 * caller.
 */
package valnetor.android.library.privacy.repository

import com.alipay.deviceid.module.support.PrivacyApi
import com.lanrelio.libs.android.http.HttpApiClient
import valnetor.android.common.GlobalConfig2
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerBean
import valnetor.android.library.privacy.repository.bean.AccountAuthManagerListBean
import valnetor.android.library.privacy.repository.bean.PrivacyPolicySettingBean
import valnetor.android.library.privacy.repository.bean.SystemAuthManagerBean
import valnetor.android.library.privacy.repository.bean.TheLatestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PrivacyRepository {

    /**
     * Both URLs read the same smy.server system property when the object initialises, so if it is
     * set, the two values are equal and the production flag no longer changes the address.
     */
    private val PROD_BASE_URL = System.getProperty("smy.server", "https://apps.privacy-host.example/")
    private val TEST_BASE_URL = System.getProperty("smy.server", "https://testapps.privacy-host.example/")
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * service, and its URL stays fixed even if GlobalConfig2.isProduction changes later.
     */
    private val apiServiceLazy: Lazy<PrivacyApi> = lazy {
        HttpApiClient.getInstance(resolveBaseUrl())
            .createService(PrivacyApi::class.java)
    }

    /**
     * 当 GlobalConfig2.isProduction 为 true 时使用测试地址，否则使用正式地址
     */
    private fun resolveBaseUrl(): String {
        return if (GlobalConfig2.isProduction) { TEST_BASE_URL } else { PROD_BASE_URL }
    }

    private fun getApiService(): PrivacyApi {
        return apiServiceLazy.value
    }

    /**
     * 获取账号授权管理信息
     */
    suspend fun fetchAccountAuth(cityCode: String, appId: String, source: String): AccountAuthManagerBean = withContext(Dispatchers.IO) {
        // withContext(Dispatchers.IO) keeps the network call off the caller's thread, so this can
        // be called from the main thread.
        getApiService().fetchAccountAuth(cityCode, appId, source)
    }

    /**
     * 获取账号授权管理列表
     */
    suspend fun fetchAccountAuthList(cityCode: String): List<AccountAuthManagerListBean> = withContext(Dispatchers.IO) {
        // The second argument is always the literal "1" here, as in fetchPrivacyPolicySettings and
        // fetchSystemAuthList.
        getApiService().fetchAccountAuthList(cityCode, "1")
    }

    /**
     * 提交账号授权设置
     */
    suspend fun submitAccountAuth(cityCode: String, appId: String, source: String): Any = withContext(Dispatchers.IO) {
        getApiService().removeAccountAuth(cityCode, appId, source)
    }

    /**
     * 获取隐私协议设置列表
     */
    suspend fun fetchPrivacyPolicySettings(cityCode: String): List<PrivacyPolicySettingBean> = withContext(Dispatchers.IO) {
        getApiService().fetchPrivacyPolicySettings(cityCode, "1")
    }

    /**
     * 获取系统权限管理列表
     */
    suspend fun fetchSystemAuthList(cityCode: String): List<SystemAuthManagerBean> = withContext(Dispatchers.IO) {
        getApiService().fetchSystemAuthList(cityCode, "1")
    }

    /**
     * 获取指定版本对应的最新信息
     */
    suspend fun fetchLatestTerms(cityCode: String, version: String): TheLatestBean = withContext(Dispatchers.IO) {
        getApiService().fetchLatestTerms(cityCode, version)
    }

    /**
     * 更新授权状态
     */
    suspend fun updateAuthStatus(cityCode: String, status: String): Any = withContext(Dispatchers.IO) {
        getApiService().updateAuthStatus(cityCode, status)
    }
}
