package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public final class ReadOnlyFlowKt {
   @NotNull
   public static final <T> Continuation<T> asReadOnly(@NotNull Continuation<? super T> continuation) {
      // Delegates entirely to ContinuationWrappers.wrap; the result narrows the input's variance
      // to exactly T.
      return ContinuationWrappers.wrap(continuation);
   }
}
