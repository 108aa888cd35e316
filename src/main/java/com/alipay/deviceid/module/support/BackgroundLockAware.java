package com.alipay.deviceid.module.support;

/**
 * Implemented by screens that the background locker asks (q()) before it locks over them.
 */
public interface BackgroundLockAware {
    boolean q();

    default boolean j1() {
        return false;
    }
}
