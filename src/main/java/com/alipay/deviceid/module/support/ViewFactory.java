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
    com.scwang.smart.refresh.layout.api.RefreshHeader create(@NonNull Context context,
                     @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout event);
}
