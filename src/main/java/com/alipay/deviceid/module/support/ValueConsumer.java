/*
 * Callback that takes one value of type T and returns nothing.
 */
package com.alipay.deviceid.module.support;

public interface ValueConsumer<T> {
	abstract void accept(T t);
}
