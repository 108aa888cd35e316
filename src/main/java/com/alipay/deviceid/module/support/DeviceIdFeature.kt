package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.downloadFactory: the device id for pages.
 */
interface DeviceIdFeature : WebResult {
    suspend fun fetchDeviceId(): String?
}
