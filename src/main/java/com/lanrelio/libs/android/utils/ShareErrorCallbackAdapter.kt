package com.lanrelio.libs.android.utils

import com.alipay.deviceid.module.support.do1
import com.lanrelio.libs.android.apiservice.bean.SharePlatform

/**
 * Adapts do1 to a Kotlin function type. The platform and the error are passed through unchanged
 * and in order.
 */
internal class ShareErrorCallbackAdapter(private val errorListener: do1<SharePlatform, Throwable>) :
    (SharePlatform, Throwable) -> Unit {

    override fun invoke(platform: SharePlatform, error: Throwable) {
        notifyError(platform, error)
    }

    private fun notifyError(triggerPlatform: SharePlatform, error: Throwable) {
        errorListener.invoke(triggerPlatform, error)
    }
}
