/*
 * Drives text-to-speech for a web container by keeping one SpeechSynthUtils engine in speechUtils
 * at a time. speak releases any current engine, suspends until the new one reports initialisation,
 * and then registers a destroy observer on the host lifecycle. stopSpeaking and that observer both
 * release and clear the same field.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.tts

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.SpeechSynthListener
import com.alipay.deviceid.module.support.SpeechSynthesisFeature
import com.baidu.tts.SpeechSynthUtils
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class TTSFeatureImpl(
    private val webContainer: WebContainer3,
) : SpeechSynthesisFeature {
    private val application: Application
        get() = webContainer.host.context.applicationContext as Application

    private var speechUtils: SpeechSynthUtils? = null

    private val destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            speechUtils?.stopAndRelease()
            speechUtils = null
        }
    }

    override suspend fun speak(text: String): WebResult.Outcome {
        speechUtils?.stopAndRelease()
        // The one-slot array lets the init callback reach the engine being constructed, because
        // the callback has to be passed to the constructor before any reference to the engine
        // exists.
        speechUtils = suspendCoroutine { cont ->
            val synthUtils = arrayOfNulls<SpeechSynthUtils>(1)
            synthUtils[0] = SpeechSynthUtils(application, SpeechInitCallback(cont, synthUtils))
            synthUtils[0]?.speech(text)
        }
        webContainer.host.lifecycle.addObserver(destroyObserver)
        // A null engine means onInitFailure resumed the coroutine, so the result is a Failure.
        return if (speechUtils == null) WebResult.Failure("语音合成初始化失败") else WebResult.Success()
    }

    override suspend fun stopSpeaking(): WebResult.Outcome {
        // Calling this with nothing started, or a second time, reports Failure instead of
        // succeeding silently.
        if (speechUtils == null) return WebResult.Failure("语音合成未开始")
        speechUtils?.stopAndRelease()
        speechUtils = null
        return WebResult.Success()
    }

    private class SpeechInitCallback(
        private val cont: Continuation<SpeechSynthUtils?>,
        private val utils: Array<SpeechSynthUtils?>,
    ) : SpeechSynthListener {
        override fun onInitSuccess() {
            cont.resumeWith(Result.success(utils[0]))
        }

        override fun onInitFailure() {
            cont.resumeWith(Result.success(null))
        }
    }
}
