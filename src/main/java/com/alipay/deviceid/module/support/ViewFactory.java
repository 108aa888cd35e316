package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Builds the view that shows one Payload in the given context.
 */
public interface ViewFactory {

    /**
     * Creates an instance for the given context and payload.
     */
    @NonNull
    PayloadView create(@NonNull Context context,
                     @NonNull Payload event);
}
