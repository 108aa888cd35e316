/*
 * Fetches advert data through an AdvertApi service and runs each call on the IO dispatcher. The
 * service and its base URL are built once, on first use, from GlobalConfig2.isProduction and the
 * smy.server system property, so later changes to either have no effect.
 */
package valnetor.android.library.advert.repository

import com.alipay.deviceid.module.support.AdvertApi
import com.lanrelio.libs.android.http.HttpApiClient
import valnetor.android.common.GlobalConfig2
import valnetor.android.library.advert.repository.bean.AdvertBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 广告请求仓库层，按运行环境选择服务地址，通过 AdvertApi 接口获取广告数据
 */
object AdvertRepository {

    /**
     * Each default applies only when the smy.server system property is unset.
     */
    private val TEST_BASE_URL = System.getProperty("smy.server", "https://testapps.service.example/")
    private val PROD_BASE_URL = System.getProperty("smy.server", "https://apps.service.example/")

    /**
     * Built on the first fetch, and the same client is reused for every later call.
     */
    private val apiService by lazy {
        HttpApiClient.getInstance(resolveBaseUrl())
            .createService(AdvertApi::class.java)
    }

    private fun resolveBaseUrl(): String {
        val useProd = GlobalConfig2.isProduction
        return if (useProd) TEST_BASE_URL else PROD_BASE_URL
    }

    /**
     * 请求广告数据 (挂起函数，请在协程或挂起上下文中调用)
     */
    suspend fun fetchAdvert(params: Map<String, String>): AdvertBean {
        // The call runs in the context from Dispatchers.IO, and the caller resumes in its own context
        // afterwards.
        return withContext(Dispatchers.IO) {
            apiService.fetchAdvert(params)
        }
    }

    /**
     * 调用广告接口 reportAdvert，返回未限定类型的结果
     */
    suspend fun fetchAdvertRaw(params: Map<String, String>): Any? {
        // Uses the same dispatcher switch as fetchAdvert, but returns the reportAdvert response
        // untyped, as Any?.
        return withContext(Dispatchers.IO) {
            apiService.reportAdvert(params)
        }
    }
}
