package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlyFlowKt {
   @NotNull
   public static final <T> Continuation<T> asReadOnly(@NotNull Continuation<? super T> continuation) {
      // Delegates entirely to DebugProbesKt.probeCoroutineCreated; the result narrows the input's variance
      // to exactly T.
      return DebugProbesKt.probeCoroutineCreated(continuation);
   }
}
