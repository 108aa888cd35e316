/*
 * Receives each recognizer event as a name, JSON params and an optional byte range, logs it, and
 * forwards it to a single SpeechRecognitionListener as a typed callback. Result and finish events
 * are parsed with SpeechRecognitionResult and routed by result kind or error flag. Volume is read
 * from JSON fields, and audio bytes are passed on unchanged. Events whose name matches no branch
 * are only logged.
 */
package valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener;

import android.util.Log;

import com.alipay.deviceid.module.support.SpeechRecognitionResult;
import com.alipay.deviceid.module.support.SpeechRecognitionListener;
import com.baidu.speech.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别SDK Event适配器类。 把EventListener收到的事件转给识别监听。
 *
 */
public class RecogEventAdapter implements EventListener {
    /**
     * Target of every forwarded callback; it is never null-checked, so a null listener fails on
     * the first event that matches a branch.
     */
    private SpeechRecognitionListener listener = null;

    public RecogEventAdapter(SpeechRecognitionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] byte_data, int offset, int length) {
        String logTxt = "name:" + name + "; params:" + params;
        Log.i("RecogEventAdapter", logTxt);

        if (name.equals("asr.loaded")) {
            // 引擎资源文件加载
            listener.onOfflineLoaded();
        } else if (name.equals("asr.unloaded")) {
            // 引擎资源文件卸载
            listener.onOfflineUnLoaded();
        } else if (name.equals("asr.ready")) {
            // 请开始说话
            listener.onAsrReady();
        } else if (name.equals("asr.begin")) {
            listener.onAsrBegin();
        } else if (name.equals("")) {
            listener.onAsrEnd();
        } else if (name.equals("asr.partial")) {
            // A partial event carries one of three payload kinds; final and partial results use
            // the parsed text array, while an NLU result ignores it and reads the raw bytes
            // instead.
            SpeechRecognitionResult recogResult = SpeechRecognitionResult.parseJson(params);
            String[] results = recogResult.getResults();


            if (recogResult.isFinalResult()) {
                listener.onAsrFinalResult(results, recogResult);
            } else if (recogResult.isPartialResult()) {
                listener.onAsrPartialResult(results, recogResult);
            } else if (recogResult.isNluResult()) {
                // Decodes only the offset/length slice with the platform default charset; the JSON
                // params play no part here.
                String text = new String(byte_data, offset, length);
                listener.onAsrOnlineNluResult(text);
            }
        } else if (name.equals("asr.finish")) {
            SpeechRecognitionResult recogResult = SpeechRecognitionResult.parseJson(params);
            // On error the codes and description come from the parsed params; otherwise the whole
            // parsed result is handed on.
            if (recogResult.hasError()) {
                // error
                int errorCode = recogResult.getError();
                int subErrorCode = recogResult.getSubError();
                Log.e("RecogEventAdapter", "asr error:" + params);
                listener.onAsrFinishError(errorCode, subErrorCode, recogResult.getDesc(), recogResult);
            } else {
                listener.onAsrFinish(recogResult);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            // 长语音相关事件
            listener.onAsrLongFinish();
        } else if (name.equals("")) {
            listener.onAsrExit();
        } else if (name.equals("asr.volume")) {
            // Both fields start at -1, so malformed JSON or a missing key still reaches the
            // listener, with -1 for any value not read before the exception; for example, a
            // missing "volume" key gives (percent, -1).
            Volume vol = new Volume();
            try {
                JSONObject json = new JSONObject(params);
                vol.percent = json.getInt("volume-percent");
                vol.volume = json.getInt("volume");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onAsrVolume(vol.percent, vol.volume);
        } else if (name.equals("asr.audio")) {
            // A mismatch is only logged; the data is still forwarded with the given offset and
            // length.
            if (byte_data.length != length) {
                Log.e("RecogEventAdapter", "internal error: asr.audio callback data length is not equal to length param");
            }
            listener.onAsrAudio(byte_data, offset, length);
        }
    }

    private class Volume {
        private int percent = -1;
        private int volume = -1;
    }

}
