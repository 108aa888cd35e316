package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

/**
 * Turns the data a page sends to a JsBridge method into that method's parameter.
 */
public interface ValueCreator {
    @NonNull
    Object create(@NonNull String data);
}
