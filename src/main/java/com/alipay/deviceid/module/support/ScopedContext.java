package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return a non-null context.
 */
public interface ScopedContext {
    /**
     * The context of this scope.
     */
    @NotNull
    kotlin.coroutines.CoroutineContext getCoroutineContext();
}
