/*
 * Abstract base that leaves onClosed to subclasses. getResultSymbol returns one fixed shared
 * constant for every instance, and handleUndelivered supplies no handler (null) unless a subclass
 * overrides it.
 */
package com.alipay.deviceid.module.support;

import kotlin.l0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSendWrapper<E> extends kotlinx.coroutines.internal.q implements SendWrapperApi<E> {
    public abstract void onClosed(@NotNull kotlinx.coroutines.channels.s<?> closed);

    @Override
    @NotNull
    public ResultSymbol getResultSymbol() {
        return kotlinx.coroutines.channels.b.d;
    }

    @Nullable
    public BlockFunction<Throwable, l0> handleUndelivered(E e) {
        return null;
    }
}
