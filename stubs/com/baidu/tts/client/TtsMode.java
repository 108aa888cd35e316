/*
 * Stand-in for the Baidu speech synthesis SDK's mode type (the SDK is not served by any registry).
 * TtsConfig only keeps a value of it, so it has no members.
 */
package com.baidu.tts.client;

public enum TtsMode {
}
