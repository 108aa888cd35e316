package com.alipay.deviceid.module.support;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public abstract class ErrorHandler
        implements kotlin.jvm.functions.Function1<Throwable, Unit> {

    /**
     * The cause may be null, so implementations must handle a missing throwable.
     */
    abstract public void onError(@Nullable Throwable cause);
}
