/*
 * Bridges JavaScript calls for microphone recording, speech recognition and text-to-speech onto
 * features taken from the web container. Each bridge method gets its feature through a getter
 * object that picks a factory off the container's builder. It then calls one feature action and
 * turns the result into a JSON reply, either through dispatch or through the success, cancel,
 * failure and refused helpers. Only starting a recording waits for the user's microphone
 * permission before it touches the recognizer; the other calls act at once.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.alipay.deviceid.module.support.SpeechRecognitionFeature
import com.alipay.deviceid.module.support.SpeechSynthesisFeature
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import valnetor.android.permission.privacy.PermissionDialogs
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TTSJavascriptInterfaces : JsBridgeHandler() {

    /**
     * Gives requireFeature the builder's clientFactory as the route to the recognition feature;
     * StopRecordFeatureGetter returns the same factory.
     */
    private object StartRecordFeatureGetter : (WebContainerBuilder) -> ((WebContainer3) -> SpeechRecognitionFeature)? {

        override fun invoke(builder: WebContainerBuilder): ((WebContainer3) -> SpeechRecognitionFeature)? {
            return builder.clientFactory
        }
    }

    private object StopRecordFeatureGetter : (WebContainerBuilder) -> ((WebContainer3) -> SpeechRecognitionFeature)? {

        override fun invoke(builder: WebContainerBuilder): ((WebContainer3) -> SpeechRecognitionFeature)? {
            return builder.clientFactory
        }
    }

    /**
     * Both synthesis getters return jsFactory, whose function type allows a null feature, unlike
     * the recognition factory.
     */
    private object SpeechFeatureGetter : (WebContainerBuilder) -> ((WebContainer3) -> SpeechSynthesisFeature?)? {

        override fun invoke(builder: WebContainerBuilder): ((WebContainer3) -> SpeechSynthesisFeature?)? {
            return builder.jsFactory
        }
    }

    private object StopSpeechFeatureGetter : (WebContainerBuilder) -> ((WebContainer3) -> SpeechSynthesisFeature?)? {

        override fun invoke(builder: WebContainerBuilder): ((WebContainer3) -> SpeechSynthesisFeature?)? {
            return builder.jsFactory
        }
    }

    @JavascriptInterface(name = "startRecord", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun startRecord(): JsonObjectMap {
        val recognition = webContainer.requireFeature(StartRecordFeatureGetter)
        // Suspends until the permission dialog reports a choice: denial resumes with false, grant
        // with true.
        val result = suspendCoroutine<Boolean> { continuation ->
            // 请求录音权限
            PermissionDialogs.createRecordAudioDialog(webContainer.host.fragmentManager)
                .onDenied { continuation.resume(false) }
                .onGranted { continuation.resume(true) }
                .request()
        }
        // On refusal the recognizer is never started, and JS gets a refused reply with a message
        // about microphone access.
        if (!result) {
            return refused(JsonObjectMap(), "用户拒绝访问麦克风")
        }
        // Recording begins only after the grant, and dispatch turns its result into the reply.
        return dispatch(recognition.startRecording())
    }

    @JavascriptInterface(name = "stopSpeech", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun stopSpeech(): JsonObjectMap {
        // Stopping speech asks for no permission and goes straight to the synthesis feature.
        val synthesis = webContainer.requireFeature(StopSpeechFeatureGetter)
        return dispatch(synthesis.stopSpeaking())
    }

    /**
     * JS calls this as translateVoice. A SpeechRecognitionFeature.RecognizedText result succeeds with its text under "data", Idle
     * becomes cancel, Failure passes its message on, and any other result is reported as unknown.
     */
    @JavascriptInterface(name = "translateVoice", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun stopRecord(): JsonObjectMap {
        val recognition = webContainer.requireFeature(StopRecordFeatureGetter)
        return when (val result = recognition.stopRecording()) {
            is SpeechRecognitionFeature.RecognizedText -> {
                //返回成功的结果
                success(JsonObjectMap()).also { it.putString("data", result.text) }
            }

            is WebResult.Idle -> cancel(JsonObjectMap())

            is WebResult.Failure -> failure(JsonObjectMap(), result.message)

            else -> failure(JsonObjectMap())
        }
    }

    @JavascriptInterface(name = "startSpeech")
    suspend fun startSpeech(params: JsonObjectMap): JsonObjectMap {
        // Reads the text from the JS argument map and passes it on unchanged, so both startSpeech
        // registrations share one speaking path.
        val speakStr = params.getString("speakStr")
        return startSpeechCompat(speakStr)
    }

    /**
     * Shares the JS name startSpeech but is registered only in compat mode, where JS passes the
     * text directly instead of a map.
     */
    @JavascriptInterface(name = "startSpeech", compat = JavascriptInterface.CompatMode.ONLY_COMPAT)
    suspend fun startSpeechCompat(speakStr: String): JsonObjectMap {
        val synthesis = webContainer.requireFeature(SpeechFeatureGetter)
        return dispatch(synthesis.speak(speakStr))
    }
}
