package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

/**
 * Wraps a resource of type {@code Z}.
 *
 * @param <Z> The type of the wrapped resource
 */
public interface ResourceWrapper<Z> {
    /**
     * Every implementation must provide all four operations.
     */
    void recycle();

    int getSize();

    @NonNull
    Class<Z> getResourceClass();

    /**
     * Declared non-null, so implementations must always return a value.
     */
    @NonNull
    Z get();
}
