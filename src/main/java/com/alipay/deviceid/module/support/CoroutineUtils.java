/*
 * Static helpers around kotlinx event loops. One builds a blocking event loop bound to the calling
 * thread, one invokes a function directly, and one processes the next event of the current
 * thread's loop.
 */
package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;

import org.jetbrains.annotations.NotNull;

public final class CoroutineUtils {

    @NotNull
    public static final EventLoop createThreadEventLoop() {
        return new BlockingEventLoop(Thread.currentThread());
    }

    public static final void runAction(@NotNull Function0<Unit> action) {
        action.invoke();
    }

    @InternalCoroutinesApi
    public static final long processNextEvent() {
        EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.currentOrNull$kotlinx_coroutines_core();
        // With no loop installed on this thread it returns Long.MAX_VALUE instead of failing.
        // Otherwise the loop's own processNextEvent result is passed through.
        return eventLoop == null ? Long.MAX_VALUE : eventLoop.processNextEvent();
    }
}
