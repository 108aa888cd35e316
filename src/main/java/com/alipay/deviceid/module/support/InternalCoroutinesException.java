/*
 * Unchecked exception that always carries both a message and the underlying cause, marked as
 * internal coroutines API.
 */
package com.alipay.deviceid.module.support;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@InternalCoroutinesApi
public final class InternalCoroutinesException extends RuntimeException {
    public InternalCoroutinesException(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
