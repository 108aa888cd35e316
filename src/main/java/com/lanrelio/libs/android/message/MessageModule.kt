package com.lanrelio.libs.android.message

import com.alipay.deviceid.module.support.eg1
import com.lanrelio.libs.android.message.provider.EmptyMessageProvider

object MessageModule {

    /**
     * Defaults to a no-op provider, so calls made before configure do nothing.
     */
    var provider: eg1 = EmptyMessageProvider

    @JvmStatic
    fun configure(block: MessageModule.() -> Unit) {
        block()
    }
}
