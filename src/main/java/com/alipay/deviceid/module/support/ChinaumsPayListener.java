package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;

/**
 * Receives the Chinaums payment plugin's result code and message.
 */
public interface ChinaumsPayListener {
    void onPayResult(@Nullable String code, @Nullable String message);
}
