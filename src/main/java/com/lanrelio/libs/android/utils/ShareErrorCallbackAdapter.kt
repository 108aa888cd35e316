package com.lanrelio.libs.android.utils

import com.alipay.deviceid.module.support.BiCallback
import com.lanrelio.libs.android.apiservice.bean.SharePlatform

/**
 * Adapts BiCallback to a Kotlin function type. The platform and the error are passed through unchanged
 * and in order.
 */
internal class ShareErrorCallbackAdapter(private val errorListener: BiCallback<SharePlatform, Throwable>) :
    (SharePlatform, Throwable) -> Unit {

    override fun invoke(platform: SharePlatform, error: Throwable) {
        notifyError(platform, error)
    }

    private fun notifyError(triggerPlatform: SharePlatform, error: Throwable) {
        errorListener.invoke(triggerPlatform, error)
    }
}
