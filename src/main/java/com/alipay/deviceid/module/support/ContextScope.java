/*
 * Wraps a fixed coroutine context as a scope: the constructor sets the context once,
 * getCoroutineContext returns it unchanged, and toString shows it.
 */
package com.alipay.deviceid.module.support;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ContextScope implements ScopedContext {
    @NotNull
    private final CoroutineContext context;

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    @NotNull
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.getCoroutineContext() + ')';
    }

    public ContextScope(@NotNull CoroutineContext context) {
        this.context = context;
    }
}
