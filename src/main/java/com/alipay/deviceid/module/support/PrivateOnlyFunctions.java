/*
 * Holds two private helpers; each ignores its argument and throws UnsupportedOperationException
 * with the same message.
 */
package com.alipay.deviceid.module.support;

public final class PrivateOnlyFunctions {
    private static final void rejectCall(Object obj) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void rejectInvocation(Object obj) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
