/*
 * Adapts a coroutine DisposableHandle to a cancellation handler. The function-style invoke casts
 * its argument to Throwable and forwards it to onCancellation, which disposes the handle whatever
 * the cause.
 */
package com.alipay.deviceid.module.support;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancellationCallback extends CancellationHandler {
    @NotNull
    private final kotlinx.coroutines.DisposableHandle target;

    public CancellationCallback(@NotNull kotlinx.coroutines.DisposableHandle target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object cause) {
        this.onCancellation((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable Throwable it) {
        this.target.dispose();
    }
}
