package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.YieldContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineYieldKt {
    /**
     * 让出当前协程：若拦截后的续体需要调度，则重新调度并挂起；否则直接返回。
     *
     * @param continuation 被挂起的协程
     * @return 挂起标记或 Unit.INSTANCE
     */
    @Nullable
    public static final Object yieldNow(@NotNull Continuation<? super Unit> continuation) {
        CoroutineContext context = continuation.getContext();
        JobKt.ensureActive(context);
        Continuation intercepted =
                IntrinsicsKt.intercepted(continuation);
        DispatchedContinuation dispatchedContinuation =
                (intercepted instanceof DispatchedContinuation) ? (DispatchedContinuation) intercepted : null;
        Object result = null;
        // A continuation that is not a DispatchedContinuation cannot be redispatched, so the call returns Unit.INSTANCE without
        // suspending.
        if (dispatchedContinuation == null) {
            result = Unit.INSTANCE;
        } else if (dispatchedContinuation.dispatcher.isDispatchNeeded(context)) {
            dispatchedContinuation.dispatchYield$kotlinx_coroutines_core(context, Unit.INSTANCE);
            result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else {
            // A fresh YieldContext is added to the context for this dispatch; its flag, read straight
            // after, chooses which outcome follows.
            YieldContext yieldContext = new YieldContext();
            dispatchedContinuation.dispatchYield$kotlinx_coroutines_core(context.plus(yieldContext), Unit.INSTANCE);
            if (yieldContext.dispatcherWasUnconfined) {
                result = DispatchedContinuationKt.yieldUndispatched(dispatchedContinuation)
                        ? IntrinsicsKt.getCOROUTINE_SUSPENDED()
                        : Unit.INSTANCE;
            } else {
                result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        // Only the IntrinsicsKt.getCOROUTINE_SUSPENDED() marker is reported to the probe; every other result is returned as Unit.INSTANCE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()
                ? result
                : Unit.INSTANCE;
    }
}
