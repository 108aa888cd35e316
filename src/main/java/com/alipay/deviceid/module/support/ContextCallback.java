package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Callback interface that can be called when a context is ready.
 */
public interface ContextCallback {
    /**
     * Called with the ready context and its payload.
     */
    void onContextReady(final @NonNull Context context, final @NonNull Payload payload);
}
