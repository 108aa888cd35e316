package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.Nullable;

/**
 * A cancellation callback: the cause arrives through invoke, and subclasses act on it in onCancellation.
 */
public abstract class CancellationHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public abstract void onCancellation(@Nullable Throwable cause);
}
