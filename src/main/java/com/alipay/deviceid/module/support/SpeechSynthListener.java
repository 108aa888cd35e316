package com.alipay.deviceid.module.support;

/**
 * Hears the speech synthesizer (com.baidu.tts.SpeechSynthUtils): whether its engine started, and
 * when a text starts and finishes being spoken. Each caller overrides what it needs.
 */
public interface SpeechSynthListener {
    default void onInitSuccess() {
    }

    default void onInitFailure() {
    }

    default void onSpeechStart() {
    }

    default void onSpeechFinish() {
    }
}
