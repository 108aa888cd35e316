package com.lanrelio.libs.android.webcontainer.feature.impl.asr

import android.app.Application
import androidx.lifecycle.i
import com.alipay.deviceid.module.support.a32
import com.alipay.deviceid.module.support.h0
import com.alipay.deviceid.module.support.m51
import com.alipay.deviceid.module.support.po2
import com.alipay.deviceid.module.support.r10
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener.b
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ASRFeatureImpl(private val webContainer: WebContainer3) : h0 {

    private var recognizer: po2? = null
    private var continuation: Continuation<WebResult.Outcome>? = null

    private fun appContext(): Application {
        return r10.d(webContainer.host.context)
    }

    override suspend fun J(): WebResult.Outcome {
        // Only one session runs at a time. A second start call reports the running session instead
        // of creating another recognizer.
        if (recognizer != null) {
            return WebResult.Success("录音识别已在运行")
        }
        // A stop request still waiting from an earlier session is answered before starting again
        continuation?.resume(WebResult.Idle)
        continuation = null
        val recogListener = object : b() {
            override fun h(strings: Array<String>?, recognitionExtras: a32?) {
                super.h(strings, recognitionExtras)
                // A missing result array yields an empty string. The waiting stop request is
                // resumed once and then cleared.
                continuation?.resume(h0.a_2(strings?.get(0) ?: ""))
                continuation = null
                // Releasing and clearing the recognizer lets the next start call create a fresh
                // one.
                recognizer?.a()
                recognizer = null
            }

            override fun m(errorCode: Int, error: Int, strings: String?, recognitionExtras: a32?) {
                super.m(errorCode, error, strings, recognitionExtras)
                continuation?.resume(WebResult.Failure(strings))
                continuation = null
                recognizer?.a()
                recognizer = null
            }
        }
        recognizer = po2(appContext(), recogListener)
        recognizer!!.b()
        // Tear the session down once the host lifecycle callback fires
        webContainer.host.lifecycle.a(object : i {
            override fun o(owner: m51) {
                // The observer removes itself, so it fires only once per session.
                owner.lifecycle.c(this)
                continuation?.resume(WebResult.Idle)
                continuation = null
                recognizer?.a()
                recognizer = null
            }
        })
        // Returns at once. The recognized text reaches the caller later through m.
        return WebResult.Success()
    }

    override suspend fun m(): WebResult.Outcome {
        return recognizer?.let { recognizer ->
            // Suspends until the listener delivers the final result or an error
            suspendCoroutine { continuation ->
                this.continuation = continuation
                // The continuation is stored before this call, so a listener callback triggered by
                // it can find it.
                recognizer.c()
            }
        } ?: WebResult.Failure("录音识别未开始")
    }
}
