/*
 * Unchecked exception with three constructors, taking a message, a cause, or both, each passed
 * straight to RuntimeException.
 */
package com.alipay.deviceid.module.support;

public class AppRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -2912559384646531479L;

    public AppRuntimeException(String msg) {
        super(msg);
    }

    public AppRuntimeException(Throwable t) {
        super(t);
    }

    public AppRuntimeException(String msg, Throwable t) {
        super(msg, t);
    }
}
