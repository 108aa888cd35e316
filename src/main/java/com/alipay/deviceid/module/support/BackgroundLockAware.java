package com.alipay.deviceid.module.support;

/**
 * Implemented by screens that the background locker asks (handlesBackgroundLock()) before it locks over them.
 */
public interface BackgroundLockAware {
    boolean handlesBackgroundLock();

    default boolean j1() {
        return false;
    }
}
