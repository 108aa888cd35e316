package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.networkFactory: opens a mini program
 * (type, app id, page path, version type) for a page.
 */
interface MiniProgramFeature : WebResult {
    suspend fun invokeBridge(type: String, appId: String, path: String, versionType: String): WebResult.Outcome
}
