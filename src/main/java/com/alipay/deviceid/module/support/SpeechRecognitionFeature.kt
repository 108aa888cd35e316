package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.clientFactory: speech recognition of what
 * the user says.
 */
interface SpeechRecognitionFeature : WebResult {
    /** Starts recording. */
    suspend fun J(): WebResult.Outcome

    /** Stops recording and answers the recognised text ([a_2]). */
    suspend fun m(): WebResult.Outcome

    data class a_2(val a: String) : WebResult.Outcome
}
