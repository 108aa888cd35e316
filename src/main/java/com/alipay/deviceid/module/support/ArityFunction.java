/*
 * Kotlin function type that also reports its own parameter count through getArity.
 */
package com.alipay.deviceid.module.support;

public interface ArityFunction<R> extends kotlin.Function<R> {

    int getArity();
}
