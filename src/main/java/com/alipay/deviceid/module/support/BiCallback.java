package com.alipay.deviceid.module.support;

/**
 * Java-friendly callback that receives two values.
 */
public interface BiCallback<A, B> {
    void invoke(A first, B second);
}
