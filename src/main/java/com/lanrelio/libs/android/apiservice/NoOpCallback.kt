package com.lanrelio.libs.android.apiservice

import com.alipay.deviceid.module.support.ShareOpenService

/**
 * Ignores every callback; isShareEnabled() falls back to the interface default.
 */
object NoOpCallback: ShareOpenService {
    override fun isShareEnabled(): Boolean {
        return super.isShareEnabled()
    }

    override fun openShareService() {
        // do nothing
    }

    override fun onShareCode(code: String?) {
        // do nothing
    }
}
