/*
 * Single-method callback that receives one result value of type T.
 */
package com.alipay.deviceid.module.support;

public interface ResultListener<T> {
    void onResult(T value);
}
