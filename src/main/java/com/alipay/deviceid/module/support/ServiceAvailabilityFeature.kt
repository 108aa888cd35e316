package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.uiFactory: whether a service can be opened.
 */
interface ServiceAvailabilityFeature : WebResult {
    suspend fun isFeatureEnabled(serviceCode: String): Boolean
}
