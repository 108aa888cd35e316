/*
 * An item stream that also exposes its current value through getValue.
 */
package com.alipay.deviceid.module.support;

public interface ValueHolder<T> extends ItemStream<T> {

    T getValue();

}
