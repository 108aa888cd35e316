package valnetor.android.library.advert

import com.alipay.deviceid.module.support.AdvertHostService

/**
 * AdvertHostService 的无操作实现
 */
object NoOpAdvertCallback : AdvertHostService {
    /**
     * Returns fixed empty values, and openPage ignores both its title and its actionUrl.
     */
    override fun getCityCode(): String = ""
    override fun getDeviceId(): String? = null
    override fun getImageBaseUrl(): String = ""
    override fun openPage(title: String, actionUrl: String) {
        // No-op
    }
}
