package com.alipay.deviceid.module.support;

/**
 * Java-friendly callback that receives one value.
 */
public interface ao1<T> {
    void h(T value);
}
