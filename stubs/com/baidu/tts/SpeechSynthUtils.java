/*
 * Stand-in for the Baidu TTS wrapper SpeechSynthUtils (the Baidu speech synthesis SDK is not served
 * by any registry): speaks through Android's TextToSpeech. The listener hears whether the engine
 * started (onInitSuccess/onInitFailure) and when each text starts and finishes; a text asked for
 * before the engine is ready is spoken once it is.
 */
package com.baidu.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.alipay.deviceid.module.support.SpeechSynthListener;

public class SpeechSynthUtils {
    private final SpeechSynthListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public SpeechSynthUtils(Context context, SpeechSynthListener listener) {
        this.listener = listener;
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (!ready) {
                listener.onInitFailure();
                return;
            }
            listener.onInitSuccess();
            if (pending != null) {
                speech(pending);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onSpeechStart();
            }

            @Override
            public void onDone(String utteranceId) {
                listener.onSpeechFinish();
            }

            @Override
            public void onError(String utteranceId) {
                listener.onSpeechFinish();
            }
        });
    }

    public void speech(String text) {
        if (tts == null) {
            return;
        }
        if (!ready) {
            pending = text;
            return;
        }
        pending = null;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    public void stop() {
        pending = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public void stopAndRelease() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
