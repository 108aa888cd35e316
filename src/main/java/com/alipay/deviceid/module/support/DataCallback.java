package com.alipay.deviceid.module.support;

/**
 * Java-friendly callback that receives one value.
 */
public interface DataCallback<T> {
    void invoke(T value);
}
