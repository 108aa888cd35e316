package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

/**
 * Callback interface to dispatch payload.
 */
public interface ResultCallback {

    /**
     * Dispatch payload.
     *
     * @param payload The payload.
     */
    void dispatch(@NonNull Payload payload);
}
