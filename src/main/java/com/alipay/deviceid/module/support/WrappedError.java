/*
 * Error subclass that carries a message together with the Throwable that caused it.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class WrappedError extends Error {
    public WrappedError(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
