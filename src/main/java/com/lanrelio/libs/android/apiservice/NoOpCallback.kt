package com.lanrelio.libs.android.apiservice

import com.alipay.deviceid.module.support.ShareOpenService

/**
 * Ignores every callback; b() falls back to the interface default.
 */
object NoOpCallback: ShareOpenService {
    override fun b(): Boolean {
        return super.b()
    }

    override fun d() {
        // do nothing
    }

    override fun c(value: String?) {
        // do nothing
    }
}
