package com.alipay.deviceid.module.support;

/**
 * Holds a single untyped value that can be read and replaced.
 */
public interface ValueHolder3 {
    Object getValue();

    void setValue(Object value);
}
