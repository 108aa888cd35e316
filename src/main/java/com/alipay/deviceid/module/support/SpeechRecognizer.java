/*
 * Wraps one SDK "asr" event manager. The constructor registers an adapter that turns its events
 * into listener calls, and start, stop and cancel send the matching commands. Release cancels
 * before it unregisters, so no further events reach the listener after it.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import org.json.JSONObject;

import java.util.Map;

import valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener.RecogEventAdapter;

/**
 * Drives the SDK's "asr" event manager: start sends the options as JSON, the events reach the
 * listener through RecogEventAdapter.
 */
public class SpeechRecognizer {
    private final EventManager asr;
    private final EventListener eventListener;

    public SpeechRecognizer(Context context, SpeechRecognitionListener listener) {
        asr = EventManagerFactory.create(context, "asr");
        eventListener = new RecogEventAdapter(listener);
        asr.registerListener(eventListener);
    }

    public void start(Map<String, Object> params) {
        // The params map becomes the JSON body of the start command, while stop and cancel send an
        // empty object.
        asr.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    public void stop() {
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    public void release() {
        cancel();
        asr.unregisterListener(eventListener);
    }
}
