/*
 * Describes a coroutine Job that also produces a value of type T. The value can be read as a Flow,
 * as a current snapshot, as a failure cause, or by suspending until it is ready. The nested
 * DefaultDelegates class implements the CoroutineContext members for an instance as static helpers
 * that forward to Job.DefaultImpls.
 */
package com.alipay.deviceid.module.support;

import kotlin.DeprecationLevel;
import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeferredValue<T> extends kotlinx.coroutines.Job {
  @NotNull
  kotlinx.coroutines.flow.Flow<T> asFlow();

  @ExperimentalCoroutinesApi
  T getCurrentValue();

  @ExperimentalCoroutinesApi
  @Nullable
  Throwable getFailure();

  /**
   * This is the JVM form of a suspend function: the explicit Continuation receives the result. The
   * returned Object is either the value itself or the coroutine suspension marker.
   */
  @Nullable
  Object awaitValue(@NotNull final kotlin.coroutines.Continuation<? super T> continuation);
  
  final class DefaultDelegates {
    @kotlin.Deprecated(
        message = "Since 1.2.0, binary compatibility with versions <= 1.1.x",
        level = DeprecationLevel.HIDDEN
    )
    public static void ensureCompatible(DeferredValue $this) {
      // Cancels with a null cause, which leaves the Job to create its default cancellation
      // exception.
      $this.cancel((java.util.concurrent.CancellationException) null);
    }

    public static <T, R> R fold(@NotNull final DeferredValue<? extends T> $this,
        final R initial,
        @NotNull final kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
      return kotlinx.coroutines.Job.DefaultImpls.fold($this, initial, operation);
    }

    @Nullable
    public static <T, E extends kotlin.coroutines.CoroutineContext.Element> E getElement(
        @NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlin.coroutines.CoroutineContext.Key<E> key) {
      // A Job is a single context element, so this returns the job itself when key matches its key
      // and null otherwise.
      return kotlinx.coroutines.Job.DefaultImpls.get($this, key);
    }

    @NotNull
    public static <T> kotlin.coroutines.CoroutineContext minusKey(@NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlin.coroutines.CoroutineContext.Key<?> key) {
      // Gives the empty context when key matches this job's key, and the job unchanged otherwise.
      return kotlinx.coroutines.Job.DefaultImpls.minusKey($this, key);
    }

    @NotNull
    public static <T> kotlin.coroutines.CoroutineContext plusContext(@NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlin.coroutines.CoroutineContext context) {
      return kotlinx.coroutines.Job.DefaultImpls.plus($this, context);
    }

    @kotlin.Deprecated(
        message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.",
        level = DeprecationLevel.ERROR
    )
    @NotNull
    public static <T> kotlinx.coroutines.Job plusJob(
        @NotNull final DeferredValue<? extends T> $this,
        @NotNull final kotlinx.coroutines.Job other) {
      return kotlinx.coroutines.Job.DefaultImpls.plus($this, other);
    }
  }
}
