/*
 * Builds a fixed snapshot of one coroutine's debug state when it is constructed. The job id,
 * dispatcher and name come from the coroutine context, and the rest comes from the
 * DebugCoroutineInfoImpl record. Every field is final and set once in the constructor, and each
 * getter returns its field unchanged. The field named className is filled from the record's state
 * string.
 */
package com.alipay.deviceid.module.support;

import java.io.Serializable;
import java.util.List;

import kotlin.PublishedApi;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineId;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public final class CoroutineDebugInfo implements Serializable {

  @Nullable
  private final Long jobId;
  /**
   * 分发者
   */
  @Nullable
  private final String dispatcher;
  /**
   * 协程名
   */
  @Nullable
  private final String coroutineName;
  @NotNull
  private final String className;
  /**
   * 线程状态
   */
  @Nullable
  private final String threadState;
  /**
   * 线程名
   */
  @Nullable
  private final String threadName;
  /**
   * 堆栈跟踪
   */
  @NotNull
  private final List<StackTraceElement> stackTrace;
  private final long sequenceNumber;

  public CoroutineDebugInfo(@NotNull DebugCoroutineInfoImpl coroutine, @NotNull CoroutineContext context) {
    CoroutineId job = context.get(CoroutineId.Key);
    // The value is null when the context holds no CoroutineId element, and otherwise it is the
    // boxed numeric id.
    this.jobId = job == null ? null : Long.valueOf(job.getId());
    ContinuationInterceptor continuationInterceptor = context.get(ContinuationInterceptor.Key);
    // The dispatcher is stored only as the interceptor's toString text, so no reference to the
    // interceptor is kept.
    this.dispatcher = continuationInterceptor == null ? null : continuationInterceptor.toString();
    CoroutineName coroutineName = context.get(CoroutineName.Key);
    this.coroutineName = coroutineName == null ? null : coroutineName.getName();
    // The state string from the debug record goes into className, so getClassName returns that
    // state text.
    this.className = coroutine.getState$kotlinx_coroutines_core();
    Thread state = coroutine.lastObservedThread;
    String threadState = null;
    Thread.State currentState;
    // threadState stays null when coroutine.lastObservedThread is null or getState returns null.
    if (state != null && (currentState = state.getState()) != null) {
      threadState = currentState.toString();
    }

    this.threadState = threadState;
    state = coroutine.lastObservedThread;
    // coroutine.lastObservedThread is read a second time here rather than reusing the first read.
    this.threadName = state == null ? null : state.getName();
    // The list returned by the record is stored as is, and getStackTrace hands out that same
    // reference.
    this.stackTrace = coroutine.lastObservedStackTrace$kotlinx_coroutines_core();
    // This copies the record's sequence number at construction, so later changes to the record do
    // not reach this snapshot.
    this.sequenceNumber = coroutine.sequenceNumber;
  }

  @Nullable
  public final Long getJobId() {
    return this.jobId;
  }

  @Nullable
  public final String getDispatcher() {
    return this.dispatcher;
  }

  @NotNull
  public final List<StackTraceElement> getStackTrace() {
    return this.stackTrace;
  }

  @Nullable
  public final String getThreadName() {
    return this.threadName;
  }

  @Nullable
  public final String getThreadState() {
    return this.threadState;
  }

  @Nullable
  public final String getCoroutineName() {
    return this.coroutineName;
  }

  public final long getSequenceNumber() {
    return this.sequenceNumber;
  }

  @NotNull
  public final String getClassName() {
    return this.className;
  }
}
