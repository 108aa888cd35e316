/*
 * Turns a callback-driven voice recognizer into two suspend calls that share the recognizer and
 * continuation fields. startRecording builds a VoiceInputController with a listener, starts it and
 * registers a host lifecycle observer. stopRecording stores a continuation and asks the recognizer
 * to stop. The listener resumes that continuation with the text or a failure. Every end path
 * cancels the controller and clears both fields. startRecording must come first, or stopRecording
 * fails at once.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.asr

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.VoiceInputController
import com.alipay.deviceid.module.support.SpeechRecognitionResult
import com.alipay.deviceid.module.support.SpeechRecognitionFeature
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener.StatusRecogListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ASRFeatureImpl(private val webContainer: WebContainer3) : SpeechRecognitionFeature {

    /**
     * A non-null value marks a running session. startRecording refuses to start a second one, and
     * every end path resets it to null.
     */
    private var recognizer: VoiceInputController? = null
    /**
     * Only stopRecording sets this. Each resume is followed by clearing it, because resuming the
     * same continuation twice throws IllegalStateException.
     */
    private var continuation: Continuation<WebResult.Outcome>? = null

    private val hostObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The observer removes itself once the host is destroyed.
            owner.lifecycle.removeObserver(this)
            // Idle releases a caller still suspended in stopRecording once the host is gone.
            continuation?.resume(WebResult.Idle)
            continuation = null
            recognizer?.cancel()
            recognizer = null
        }
    }

    private fun appContext(): Application {
        return webContainer.host.context.applicationContext as Application
    }

    override suspend fun startRecording(): WebResult.Outcome {
        // A second start while a session runs succeeds with a message and creates no new
        // controller.
        if (recognizer != null) {
            return WebResult.Success("录音识别已在运行")
        }
        // A stop request still waiting from an earlier session is answered before starting again
        continuation?.resume(WebResult.Idle)
        continuation = null
        val recogListener = object : StatusRecogListener() {
            override fun onAsrFinalResult(strings: Array<String>?, recognitionExtras: SpeechRecognitionResult?) {
                super.onAsrFinalResult(strings, recognitionExtras)
                // Only the first candidate is used, and a null array gives an empty string. If no
                // stop is pending, the continuation is null and the text is dropped.
                continuation?.resume(SpeechRecognitionFeature.RecognizedText(strings?.get(0) ?: ""))
                continuation = null
                recognizer?.cancel()
                recognizer = null
            }

            override fun onAsrFinishError(errorCode: Int, error: Int, strings: String?, recognitionExtras: SpeechRecognitionResult?) {
                super.onAsrFinishError(errorCode, error, strings, recognitionExtras)
                // The failure carries the listener's string argument as its message.
                continuation?.resume(WebResult.Failure(strings))
                continuation = null
                recognizer?.cancel()
                recognizer = null
            }
        }
        recognizer = VoiceInputController(appContext(), recogListener)
        recognizer!!.start()
        // Tear the session down once the host lifecycle callback fires
        webContainer.host.lifecycle.addObserver(hostObserver)
        // Returns at once. The recognized text reaches the caller later through stopRecording.
        return WebResult.Success()
    }

    override suspend fun stopRecording(): WebResult.Outcome {
        // A null recognizer means no session is running, so this returns a failure without
        // suspending.
        return recognizer?.let { recognizer ->
            // Suspends until the listener delivers the final result or an error
            suspendCoroutine { continuation ->
                this.continuation = continuation
                recognizer.stop()
            }
        } ?: WebResult.Failure("录音识别未开始")
    }
}
