package com.alipay.deviceid.module.support;

/**
 * 可观察的值
 */
public interface ObservableValue<T> extends ValueSource<T> {
}
