/*
 * Stand-in for the Baidu speech SDK's EventManagerFactory (not served by any registry). The "asr"
 * manager recognizes speech through Android's own SpeechRecognizer and reports it as the Baidu SDK
 * does: asr.ready, asr.begin, asr.volume (when "accept-audio-volume" is set), asr.end, asr.partial
 * (partial and final results) and asr.finish (error 0, or Android's error code, whose 1-9 mean what
 * the Baidu codes mean; with no recognition service on the device Android answers 5, client error).
 */
package com.baidu.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventManagerFactory {
    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        // The name is ignored, so every call gives a speech recognizer; Baidu's factory picks the
        // kind of manager by this name.
        return new AsrManager(context.getApplicationContext());
    }

    private static final class AsrManager implements EventManager, RecognitionListener {
        private final Context context;
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private SpeechRecognizer recognizer;
        private boolean volume;

        AsrManager(Context context) {
            this.context = context;
        }

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            main.post(() -> {
                if ("asr.start".equals(name)) {
                    start(params);
                } else if ("asr.stop".equals(name) && recognizer != null) {
                    recognizer.stopListening();
                } else if ("asr.cancel".equals(name) && recognizer != null) {
                    recognizer.destroy();
                    recognizer = null;
                }
            });
        }

        private void start(String params) {
            JSONObject options = parse(params);
            // Only accept-audio-volume is read from the params. The language is fixed to zh-CN and
            // other start options are ignored here, unlike Baidu's recognizer, which reads them.
            volume = options.optBoolean("accept-audio-volume", false);
            if (recognizer != null) {
                recognizer.destroy();
            }
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            recognizer.startListening(intent);
            emit("asr.loaded", "{}");
        }

        private static JSONObject parse(String params) {
            try {
                return params == null ? new JSONObject() : new JSONObject(params);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        private void emit(String name, String params) {
            for (EventListener listener : listeners) {
                listener.onEvent(name, params, null, 0, 0);
            }
        }

        private void results(Bundle bundle, String type) {
            ArrayList<String> texts = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts == null || texts.isEmpty()) {
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("results_recognition", new JSONArray(texts));
                json.put("result_type", type);
                emit("asr.partial", json.toString());
            } catch (JSONException ignored) {
            }
        }

        private void finish(int error, String desc) {
            try {
                JSONObject json = new JSONObject();
                json.put("error", error);
                // sub_error repeats the Android code here; Baidu's SDK reports a finer sub-code in
                // this field.
                json.put("sub_error", error);
                json.put("desc", desc);
                emit("asr.finish", json.toString());
            } catch (JSONException ignored) {
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            emit("asr.ready", "{}");
        }

        @Override
        public void onBeginningOfSpeech() {
            emit("asr.begin", "{}");
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (volume) {
                // Android reports about -2..10 dB; the SDK reports a percent and a level.
                int percent = Math.max(0, Math.min(100, (int) ((rmsdB + 2) * 100 / 12)));
                emit("asr.volume", "{\"volume-percent\":" + percent + ",\"volume\":" + percent + "}");
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            emit("asr.end", "{}");
        }

        @Override
        public void onError(int error) {
            finish(error, "error " + error);
        }

        @Override
        public void onResults(Bundle results) {
            results(results, "final_result");
            finish(0, "Speech Recognize success.");
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            results(partialResults, "partial_result");
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
