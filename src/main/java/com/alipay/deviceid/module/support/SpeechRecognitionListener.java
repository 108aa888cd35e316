package com.alipay.deviceid.module.support;

/**
 * Listener of one speech recognition session, fed by RecogEventAdapter from the SDK's events:
 * b loaded, i unloaded, n ready, e begin, g end, h final result, k partial result, j NLU result,
 * a finished, m finished with an error, c long speech finished, l exit, f volume, d audio.
 */
public interface SpeechRecognitionListener {
    void a(SpeechRecognitionResult recogResult);

    void b();

    void c();

    void d(byte[] data, int offset, int length);

    void e();

    void f(int volumePercent, int volume);

    void g();

    void h(String[] results, SpeechRecognitionResult recogResult);

    void i();

    void j(String text);

    void k(String[] results, SpeechRecognitionResult recogResult);

    void l();

    void m(int errorCode, int subErrorCode, String descMessage, SpeechRecognitionResult recogResult);

    void n();
}
