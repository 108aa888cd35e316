package com.alipay.deviceid.module.support;

import kotlin.coroutines.d_2;
import kotlin.coroutines.intrinsics.b;
import kotlin.l0;

import kotlinx.coroutines.internal.g;
import kotlinx.coroutines.internal.h;
import kotlinx.coroutines.j1;
import kotlinx.coroutines.p2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineYieldKt {
    /**
     * 让出当前协程：若拦截后的续体需要调度，则重新调度并挂起；否则直接返回。
     *
     * @param continuation 被挂起的协程
     * @return 挂起标记或 l0.a
     */
    @Nullable
    public static final Object yieldNow(@NotNull Continuation<? super l0> continuation) {
        d_2 context = continuation.getContext();
        j1.z(context);
        Continuation intercepted =
                b.d(continuation);
        g dispatchedContinuation =
                (intercepted instanceof g) ? (g) intercepted : null;
        Object result = null;
        // A continuation that is not a g cannot be redispatched, so the call returns l0.a without
        // suspending.
        if (dispatchedContinuation == null) {
            result = l0.a;
        } else if (dispatchedContinuation.d.b1(context)) {
            dispatchedContinuation.m(context, l0.a);
            result = b.h();
        } else {
            // A fresh p2 is added to the context for this dispatch; its a flag, read straight
            // after, chooses which outcome follows.
            p2 yieldContext = new p2();
            dispatchedContinuation.m(context.plus(yieldContext), l0.a);
            if (yieldContext.a) {
                result = h.h(dispatchedContinuation)
                        ? b.h()
                        : l0.a;
            } else {
                result = b.h();
            }
        }
        // Only the b.h() marker is reported to the probe; every other result is returned as l0.a.
        if (result == b.h()) {
            SuspendProbes.probeSuspended(continuation);
        }
        return result == b.h()
                ? result
                : l0.a;
    }
}
