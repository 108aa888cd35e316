/*
 * Lets a throwable expose a further throwable of its own type through nextCause. A null result
 * ends the chain.
 */
package com.alipay.deviceid.module.support;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.Nullable;

@ExperimentalCoroutinesApi
public interface ChainedThrowable<T extends Throwable & ChainedThrowable<T>> {

    @Nullable
    T nextCause();
}
