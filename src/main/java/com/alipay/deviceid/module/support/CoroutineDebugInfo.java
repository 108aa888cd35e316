package com.alipay.deviceid.module.support;

import java.io.Serializable;
import java.util.List;

import kotlin.PublishedApi;

import kotlinx.coroutines.b0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Snapshot taken once at construction. Every field is final, so later changes to the coroutine are
 * not seen.
 */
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

  public CoroutineDebugInfo(@NotNull kotlinx.coroutines.debug.internal.d_2 coroutine, @NotNull kotlin.coroutines.d_2 context) {
    // Each context element may be absent. Its field is then null, which the @Nullable getters pass
    // on.
    kotlinx.coroutines.a0 job = context.get(kotlinx.coroutines.a0.b);
    this.jobId = job == null ? null : Long.valueOf(job.d1());
    kotlin.coroutines.b continuationInterceptor = context.get(kotlin.coroutines.b.n0);
    // The dispatcher is kept only as the interceptor's toString text.
    this.dispatcher = continuationInterceptor == null ? null : continuationInterceptor.toString();
    b0 coroutineName = context.get(b0.b);
    this.coroutineName = coroutineName == null ? null : coroutineName.d1();
    this.className = coroutine.g();
    Thread state = coroutine.e;
    String threadState = null;
    Thread.State currentState;
    // threadState stays null when coroutine.e is null or getState returns null.
    if (state != null && (currentState = state.getState()) != null) {
      threadState = currentState.toString();
    }

    this.threadState = threadState;
    state = coroutine.e;
    // coroutine.e is read a second time here rather than reusing the first read.
    this.threadName = state == null ? null : state.getName();
    this.stackTrace = coroutine.h();
    this.sequenceNumber = coroutine.b_4;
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
