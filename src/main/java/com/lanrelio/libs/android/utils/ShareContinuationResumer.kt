package com.lanrelio.libs.android.utils

import com.alipay.deviceid.module.support.DataCallback
import com.lanrelio.libs.android.apiservice.bean.SharePlatform

/**
 * Forwards each platform unchanged to clickAction.invoke and adds no behaviour of its own.
 */
internal class ShareContinuationResumer(private val clickAction: DataCallback<in SharePlatform>) :
    (SharePlatform) -> Unit {

    override fun invoke(platform: SharePlatform) {
        resumeWithPlatform(platform)
    }

    private fun resumeWithPlatform(triggerPlatform: SharePlatform) {
        clickAction.invoke(triggerPlatform)
    }
}
