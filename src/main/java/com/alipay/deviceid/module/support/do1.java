package com.alipay.deviceid.module.support;

/**
 * Java-friendly callback that receives two values.
 */
public interface do1<A, B> {
    void invoke(A first, B second);
}
