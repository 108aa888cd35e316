package valnetor.android.library.advert

import com.alipay.deviceid.module.support.AdvertHostService

/**
 * AdvertHostService 的无操作实现
 */
object NoOpAdvertCallback : AdvertHostService {
    /**
     * Returns fixed empty values, and e ignores both its title and its actionUrl.
     */
    override fun b(): String = ""
    override fun d(): String? = null
    override fun f(): String = ""
    override fun e(title: String, actionUrl: String) {
        // No-op
    }
}
