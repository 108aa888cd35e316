/*
 * Cancel handler node that, when invoked, cancels its stored coroutine continuation with a cause
 * derived from the job this node is attached to.
 */
package com.alipay.deviceid.module.support;

import kotlin.jvm.JvmField;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationCancelHandler extends CancelHandlerNode {

    @JvmField
    @NotNull
    public final CancellableContinuationImpl<?> continuation;

    public ContinuationCancelHandler(@NotNull CancellableContinuationImpl<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable and forwarded, and the Unit result satisfies the
        // function-style invoke contract.
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(@Nullable Throwable cause) {
        CancellableContinuationImpl<?> cont = this.continuation;
        // The cause argument is not used here; the cancellation cause is computed by the
        // continuation from getJob instead.
        cont.parentCancelled$kotlinx_coroutines_core(cont.getContinuationCancellationCause(getJob()));
    }
}
