package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.jsFactory: reads text aloud (speech
 * synthesis).
 */
interface SpeechSynthesisFeature : WebResult {
    /** Starts reading the text aloud. */
    suspend fun speak(text: String): WebResult.Outcome

    /** Stops reading. */
    suspend fun stopSpeaking(): WebResult.Outcome
}
