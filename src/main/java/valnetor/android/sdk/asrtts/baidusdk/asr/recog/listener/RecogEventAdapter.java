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
            listener.b();
        } else if (name.equals("asr.unloaded")) {
            // 引擎资源文件卸载
            listener.i();
        } else if (name.equals("asr.ready")) {
            // 请开始说话
            listener.n();
        } else if (name.equals("asr.begin")) {
            listener.e();
        } else if (name.equals("")) {
            listener.g();
        } else if (name.equals("asr.partial")) {
            SpeechRecognitionResult recogResult = SpeechRecognitionResult.m(params);
            String[] results = recogResult.f();


            if (recogResult.j()) {
                listener.h(results, recogResult);
            } else if (recogResult.l()) {
                listener.k(results, recogResult);
            } else if (recogResult.k()) {
                String text = new String(byte_data, offset, length);
                listener.j(text);
            }
        } else if (name.equals("asr.finish")) {
            SpeechRecognitionResult recogResult = SpeechRecognitionResult.m(params);
            if (recogResult.i()) {
                // error
                int errorCode = recogResult.b();
                int subErrorCode = recogResult.h();
                Log.e("RecogEventAdapter", "asr error:" + params);
                listener.m(errorCode, subErrorCode, recogResult.a(), recogResult);
            } else {
                listener.a(recogResult);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            // 长语音相关事件
            listener.c();
        } else if (name.equals("")) {
            listener.l();
        } else if (name.equals("asr.volume")) {
            Volume vol = new Volume();
            try {
                JSONObject json = new JSONObject(params);
                vol.percent = json.getInt("volume-percent");
                vol.volume = json.getInt("volume");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.f(vol.percent, vol.volume);
        } else if (name.equals("asr.audio")) {
            if (byte_data.length != length) {
                Log.e("RecogEventAdapter", "internal error: asr.audio callback data length is not equal to length param");
            }
            listener.d(byte_data, offset, length);
        }
    }

    private class Volume {
        private int percent = -1;
        private int volume = -1;
    }

}
