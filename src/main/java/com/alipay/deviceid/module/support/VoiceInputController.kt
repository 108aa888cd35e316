/*
 * Wraps a recognizer built from the context and listener and forwards cancel, stop and release to
 * it. start always requests volume feedback, and it also sets vad to touch when isTouch is true.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener.StatusRecogListener

class VoiceInputController(context: Context?, listener: StatusRecogListener, private val isTouch: Boolean = true) {
    private val recognizer = SpeechRecognizer(context, listener)

    fun cancel() {
        recognizer.cancel()
    }

    fun start() {
        val map = mutableMapOf<String, Any>()

        // 开启音量反馈
        map["accept-audio-volume"] = true

        if (isTouch) {
            map["vad"] = "touch"
        }

        recognizer.start(map)
    }

    fun stop() {
        recognizer.stop()
    }

    fun release() {
        recognizer.release()
    }
}
