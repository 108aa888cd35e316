package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.jsFactory: reads text aloud (speech
 * synthesis).
 */
interface z80 : WebResult {
    /** Starts reading the text aloud. */
    suspend fun b(text: String): WebResult.Outcome

    /** Stops reading. */
    suspend fun e(): WebResult.Outcome
}
