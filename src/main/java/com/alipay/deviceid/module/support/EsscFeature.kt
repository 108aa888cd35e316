/*
 * Declares one suspending call that takes the issuing parameters and returns a WebResult.Outcome
 * to the page.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * 电子社保卡签发能力，made by WebContainerBuilder.navigationFactory.
 */
interface EsscFeature : WebResult {
    suspend fun issue(domainStr: String, signStr: String, bindType: String, extraData: Map<String, String>): WebResult.Outcome
}
