/*
 * Flow extended with take and drop operations, each returning a new Flow for a given count.
 */
package com.alipay.deviceid.module.support;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface LimitableFlow<T> extends Flow<T> {
    @NotNull
    Flow<T> take(int count);

    @NotNull
    Flow<T> drop(int count);
}
