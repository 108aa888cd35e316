/*
 * Stand-in for the Baidu speech synthesis SDK's listener type (the SDK is not served by any
 * registry). TtsConfig takes one and calls none of its members, so it has none.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
}
