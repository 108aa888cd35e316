package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.downloadFactory: the device id for pages.
 */
interface dl : WebResult {
    suspend fun fetchDeviceId(): String?
}
