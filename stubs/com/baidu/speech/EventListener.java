/*
 * Stand-in for the Baidu speech SDK's EventListener (not served by any registry): receives the
 * recognizer's events by name ("asr.ready", "asr.partial", "asr.finish", ...) with JSON params.
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
