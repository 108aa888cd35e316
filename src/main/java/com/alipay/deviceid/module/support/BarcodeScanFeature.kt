package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.cacheFactory: scans a bar or QR code for a
 * page and answers its text ([a_2]).
 */
interface BarcodeScanFeature : WebResult {
    suspend fun f(): WebResult.Outcome

    data class a_2(val a: String) : WebResult.Outcome
}
