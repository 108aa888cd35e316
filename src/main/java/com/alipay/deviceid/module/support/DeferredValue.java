package com.alipay.deviceid.module.support;

import kotlin.DeprecationLevel;
import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds value access to the inherited h1 contract. The value is read through awaitValue or asFlow,
 * or through the experimental getCurrentValue and getFailure.
 */
public interface DeferredValue<T> extends kotlinx.coroutines.h1 {
  @NotNull
  ValueFlow<T> asFlow();

  @ExperimentalCoroutinesApi
  T getCurrentValue();

  @ExperimentalCoroutinesApi
  @Nullable
  Throwable getFailure();

  @Nullable
  Object awaitValue(@NotNull final Continuation<? super T> continuation);
  
  /**
   * Static bodies for inherited members. Each passes $this and its arguments unchanged to the
   * matching helper.
   */
  final class DefaultDelegates {
    /**
     * Hidden from callers but kept so code built against older versions still links.
     */
    @kotlin.Deprecated(
        message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
        level = DeprecationLevel.HIDDEN
    )
    public static void ensureCompatible(DeferredValue $this) {
      kotlinx.coroutines.h1.a_2.a($this);
    }

    public static <T, R> R fold(@NotNull final DeferredValue<? extends T> $this,
        final R initial,
        @NotNull final Callable2<? super R, ? super kotlin.coroutines.d_2.b, ? extends R> operation) {
      return kotlinx.coroutines.h1.a_2.d($this, initial, operation);
    }

    @Nullable
    public static <T, E extends kotlin.coroutines.d_2.b> E getElement(
        @NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlin.coroutines.d_2.c<E> key) {
      return kotlinx.coroutines.h1.a_2.e($this, key);
    }

    @NotNull
    public static <T> kotlin.coroutines.d_2 minusKey(@NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlin.coroutines.d_2.c<?> key) {
      return kotlinx.coroutines.h1.a_2.g($this, key);
    }

    @NotNull
    public static <T> kotlin.coroutines.d_2 plusContext(@NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlin.coroutines.d_2 context) {
      return kotlinx.coroutines.h1.a_2.h($this, context);
    }

    /**
     * The ERROR level makes Kotlin calls fail to compile. Per the message, the right-hand operand
     * replaces the left.
     */
    @kotlin.Deprecated(
        message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.",
        level = DeprecationLevel.ERROR
    )
    @NotNull
    public static <T> kotlinx.coroutines.h1 plusJob(
        @NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlinx.coroutines.h1 other) {
      return kotlinx.coroutines.h1.a_2.i($this, other);
    }
  }
}
