package com.alipay.deviceid.module.support;

import kotlin.jvm.JvmField;
import kotlin.l0;
import kotlinx.coroutines.m;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationCancelHandler extends CancelHandlerNode {

    @JvmField
    @NotNull
    public final m<?> continuation;

    public ContinuationCancelHandler(@NotNull m<?> continuation) {
        this.continuation = continuation;
    }

    /**
     * Forwards to onCancel; the argument must be a Throwable or null, otherwise the cast throws.
     */
    @Override
    public Object h(Object obj) {
        onCancel((Throwable) obj);
        return l0.a;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        m<?> cont = this.continuation;
        // The cause is not used; the continuation gets a value derived from getJob() instead.
        cont.D(cont.t(getJob()));
    }
}
