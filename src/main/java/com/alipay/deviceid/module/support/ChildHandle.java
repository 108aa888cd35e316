/*
 * Connects a child job to the job returned by getJob(), which is inherited from CancellingJobNode.
 * invoke and cancelParent notify the stored child job through parentCancelled, while getParent and
 * childCancelled delegate to getJob().
 */
package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildHandle extends CancellingJobNode implements ParentLink {
    @JvmField
    public final @NotNull
    kotlinx.coroutines.ChildJob job;

    public ChildHandle(@NotNull kotlinx.coroutines.ChildJob job) {
        this.job = job;
    }

    @NotNull
    @Override
    public kotlinx.coroutines.Job getParent() {
        return getJob();
    }

    @Override
    public Object invoke(Object o) {
        // Casts its argument to Throwable, so an argument of any other type fails with
        // ClassCastException.
        cancelParent((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override
    public void cancelParent(@Nullable Throwable cause) {
        job.parentCancelled(getJob());
    }
}
