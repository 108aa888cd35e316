package com.alipay.deviceid.module.support;

/**
 * Listener of one speech recognition session, fed by RecogEventAdapter from the SDK's events
 * (offline engine loaded and unloaded, ready, begin, end, final, partial and NLU results, finish
 * with or without an error, long speech finished, exit, volume and audio).
 */
public interface SpeechRecognitionListener {
    void onAsrFinish(SpeechRecognitionResult recogResult);

    void onOfflineLoaded();

    void onAsrLongFinish();

    void onAsrAudio(byte[] data, int offset, int length);

    void onAsrBegin();

    void onAsrVolume(int volumePercent, int volume);

    void onAsrEnd();

    void onAsrFinalResult(String[] results, SpeechRecognitionResult recogResult);

    void onOfflineUnLoaded();

    void onAsrOnlineNluResult(String text);

    void onAsrPartialResult(String[] results, SpeechRecognitionResult recogResult);

    void onAsrExit();

    void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, SpeechRecognitionResult recogResult);

    void onAsrReady();
}
