/*
 * A ClassCastException subtype with an optional message, so a catch of ClassCastException also
 * catches it.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.Nullable;

public class CastFailureException extends ClassCastException {

    public CastFailureException() {
        super();
    }

    public CastFailureException(@Nullable String msg) {
        super(msg);
    }
}
