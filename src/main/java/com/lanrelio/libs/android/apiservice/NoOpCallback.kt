package com.lanrelio.libs.android.apiservice

import com.alipay.deviceid.module.support.qk2

/**
 * Ignores every callback; b() falls back to the interface default.
 */
object NoOpCallback: qk2 {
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
