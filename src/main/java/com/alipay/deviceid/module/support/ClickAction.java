package com.alipay.deviceid.module.support;

/**
 * A callback that takes one value (the clicked view, a result, ...).
 */
public interface ClickAction<T> {

    void invoke(T value);
}
