/*
 * A Flow that also exposes its items as a list; collect is the suspending Flow method in its JVM
 * form, taking a continuation and returning a nullable Object.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemStream<T> extends kotlinx.coroutines.flow.Flow<T> {

    @Nullable
    @Override
    Object collect(@NotNull kotlinx.coroutines.flow.FlowCollector<? super T> consumer, @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> CONTINUATION);

    @NotNull
    List<T> getItems();
}
