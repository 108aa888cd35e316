/*
 * Holds the process-wide AdvertHostService that advert code reads, defaulting to
 * NoOpAdvertCallback until configure replaces it.
 */
package valnetor.android.library.advert.util

import com.alipay.deviceid.module.support.AdvertHostService
import valnetor.android.library.advert.NoOpAdvertCallback

object AdvertGlobals {
    /**
     * 全局配置
     */
    var config: AdvertHostService = NoOpAdvertCallback

    /**
     * 全局配置
     */
    @JvmStatic
    inline fun configure(block: AdvertGlobals.() -> Unit) {
        block.invoke(this)
    }
}
