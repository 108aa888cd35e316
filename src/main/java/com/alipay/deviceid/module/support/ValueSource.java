package com.alipay.deviceid.module.support;

/** The supertype of {@link ObservableValue} (written from it; it uses no members). */
public interface ValueSource<T> {
}
