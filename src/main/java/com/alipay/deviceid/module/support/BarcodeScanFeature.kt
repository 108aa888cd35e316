package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.cacheFactory: scans a bar or QR code for a
 * page and answers its text ([ScannedCode]).
 */
interface BarcodeScanFeature : WebResult {
    suspend fun scan(): WebResult.Outcome

    data class ScannedCode(val text: String) : WebResult.Outcome
}
