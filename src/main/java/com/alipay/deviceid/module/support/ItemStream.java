package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A ValueFlow that also exposes its items as a list declared non-null.
 */
public interface ItemStream<T> extends ValueFlow<T> {

    @Nullable
    @Override
    Object collect(@NotNull SuspendConsumer<? super T> consumer, @NotNull Continuation<?> CONTINUATION);

    @NotNull
    List<T> getItems();
}
