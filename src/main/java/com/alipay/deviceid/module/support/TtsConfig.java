/*
 * Holds the app id, key, secret, mode and extra parameters for a speech synthesizer client, fixed
 * at construction and exposed through getters.
 */
package com.alipay.deviceid.module.support;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class TtsConfig {

    private String appId;
    private String appKey;
    private String secretKey;
    private TtsMode ttsMode;
    private Map<String, String> params;
    public TtsConfig(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params,
                   SpeechSynthesizerListener listener ) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        // The map is kept by reference, so later changes made by the caller show through
        // getParams, and a null map is returned as null.
        this.params = params;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }
}
