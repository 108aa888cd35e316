/*
 * Unchecked exception with an optional message and cause; its four constructors pass these
 * straight to RuntimeException, and @NullableDecl marks that either may be null.
 */
package com.alipay.deviceid.module.support;

import com.google.common.annotations.GwtCompatible;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public class BindingException extends RuntimeException {
    public BindingException() {
    }

    public BindingException(@NullableDecl String message) {
        super(message);
    }

    public BindingException(@NullableDecl Throwable cause) {
        super(cause);
    }

    public BindingException(@NullableDecl String message, @NullableDecl Throwable cause) {
        super(message, cause);
    }
}
