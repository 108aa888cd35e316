/*
 * Holds the privacy host listener, which starts as EmptyPrivacyManager and can be replaced inside
 * a configure block.
 */
package valnetor.android.library.privacy.util

import com.alipay.deviceid.module.support.PrivacyHostService
import valnetor.android.library.privacy.EmptyPrivacyManager

/**
 * 隐私权限管理
 * @Description 隐私权限管理
 */
object PrivacyConfig {

    var listener: PrivacyHostService = EmptyPrivacyManager

    @JvmStatic
    fun configure(block: PrivacyConfig.() -> Unit) {
        block()
    }

}
