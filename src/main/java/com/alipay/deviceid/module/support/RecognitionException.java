/*
 * Checked exception that carries an int code and a non-null message; a fixed default text stands
 * in when no message is given.
 */
package com.alipay.deviceid.module.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecognitionException extends Exception {

    private final int code;
    @NotNull private final String message;

    /**
     * When the 4 bit of mask is set, as for an omitted third argument, cause becomes null; the
     * marker argument is unused.
     */
    public RecognitionException(int code, String message, Throwable cause, int mask,
                                DefaultConstructorMarker marker) {
        this(code, message, (mask & 4) != 0 ? null : cause);
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getErrorMessage() {
        return this.message;
    }

    public RecognitionException(int code, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message == null ? "\u8bc6\u522b\u5931\u8d25" : message;
    }
}
