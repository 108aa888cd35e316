package com.lanrelio.libs.android.utils

import com.alipay.deviceid.module.support.DataCallback
import com.lanrelio.libs.android.apiservice.bean.SharePlatform

/**
 * Passes every platform straight to clickAction.invoke and does no filtering or other work.
 */
internal class ShareContinuationResumer2(private val clickAction: DataCallback<in SharePlatform>) :
    (SharePlatform) -> Unit {

    override fun invoke(platform: SharePlatform) {
        resumeWithPlatform(platform)
    }

    private fun resumeWithPlatform(triggerPlatform: SharePlatform) {
        clickAction.invoke(triggerPlatform)
    }
}
