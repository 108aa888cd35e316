/*
 * Keeps one integer state in step with the recognizer callbacks and logs audio chunk sizes and
 * volume. Ready, begin, end, result, finish, long-finish and exit each overwrite state with a
 * fixed value, while partial results and offline load or unload leave it as it is. Exit writes the
 * value the field starts with, so a session that exits returns to the initial state.
 */
package valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener;

import android.util.Log;

import com.alipay.deviceid.module.support.SpeechRecognitionResult;
import com.alipay.deviceid.module.support.SpeechRecognitionListener;
import com.alipay.deviceid.module.support.StatefulRecognitionListener;

/**
 * 显示识别引擎识别状态 session
 *
 */
public class StatusRecogListener implements SpeechRecognitionListener, StatefulRecognitionListener {

    /**
     * Visible to subclasses; callbacks only assign it and never check it, so events are accepted
     * in any order.
     */
    protected int state = 2;

    // asr.begin
    @Override
    public void onAsrBegin() {
        state = 4;
    }

    // asr.audio
    @Override
    public void onAsrAudio(byte[] data, int begin, int end) {
        byte[] audioData = data;
        if (begin != 0 || audioData.length != end) {
            audioData = new byte[end];
            System.arraycopy(data, 0, audioData, 0, end);
        }
        // Logs only the byte count of the chunk, not its content.
        Log.i("StatusRecogListener", "" + audioData.length);
    }

    // asr.volume
    @Override
    public void onAsrVolume(int volumePercent, int volume) {
        Log.i("StatusRecogListener", "" + volumePercent + "" + volume);

    }

    @Override
    public void onAsrEnd() {
        state = 5;
    }

    @Override
    public void onAsrFinalResult(String[] results, SpeechRecognitionResult recogResult) {
        // Final result, successful finish, finish with error and NLU result all write the same
        // value, so these outcomes cannot be told apart from state alone.
        state = 6;
    }

    @Override
    public void onAsrPartialResult(String[] results,
                  SpeechRecognitionResult recogResult) {
    }

    // asr.finish 没有错误
    @Override
    public void onAsrFinish(SpeechRecognitionResult recogResult) {
        state = 6;
    }

    // asr.finish 出错
    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, SpeechRecognitionResult recogResult) {
        state = 6;

    }

    @Override
    public void onAsrOnlineNluResult(String text) {
        state = 6;

    }

    // asr.long-speech.finish
    @Override
    public void onAsrLongFinish() {
        state = 7;

    }

    // asr.ready
    @Override
    public void onAsrReady() {
        state = 3;
    }

    // asr.loaded
    @Override
    public void onOfflineLoaded() {

    }

    // asr.unloaded
    @Override
    public void onOfflineUnLoaded() {

    }

    @Override
    public void onAsrExit() {
        state = 2;
    }

}
