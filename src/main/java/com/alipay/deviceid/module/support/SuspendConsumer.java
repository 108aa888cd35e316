/*
 * Consumer whose accept is a Kotlin suspending function seen from Java, resuming with Unit.
 */
package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendConsumer<T> {
    @Nullable
    Object accept(T t, @NotNull Continuation<? super Unit> continuation);
}
