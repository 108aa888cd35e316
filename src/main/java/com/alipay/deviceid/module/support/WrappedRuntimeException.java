/*
 * Final RuntimeException built only from a nullable message, with no cause.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.Nullable;

public final class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(@Nullable final String message) {
        super(message);
    }
}
