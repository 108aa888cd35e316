package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.webcontainer.feature.WebResult

/**
 * A web container feature, made by WebContainerBuilder.clientFactory: speech recognition of what
 * the user says.
 */
interface SpeechRecognitionFeature : WebResult {
    /** Starts recording. */
    suspend fun startRecording(): WebResult.Outcome

    /** Stops recording and answers the recognised text ([RecognizedText]). */
    suspend fun stopRecording(): WebResult.Outcome

    data class RecognizedText(val text: String) : WebResult.Outcome
}
