package com.alipay.deviceid.module.support;

import kotlin.l0;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.g2;
import kotlinx.coroutines.t0;

import org.jetbrains.annotations.NotNull;

public final class CoroutineUtils {

    @NotNull
    public static final t0 createThreadEventLoop() {
        return new kotlinx.coroutines.g(Thread.currentThread());
    }

    public static final void runAction(@NotNull Function0<l0> action) {
        action.invoke();
    }

    @InternalCoroutinesApi
    public static final long processNextEvent() {
        t0 eventLoop = g2.a.a();
        // Long.MAX_VALUE is returned when the lookup yields no event loop.
        return eventLoop == null ? Long.MAX_VALUE : eventLoop.Z1();
    }
}
