/*
 * Contract for a source that accepts a StreamSubscriber of T or any supertype.
 */
package com.alipay.deviceid.module.support;

public interface Collectable<T> {
    void collect(StreamSubscriber<? super T> subscriber);
}
