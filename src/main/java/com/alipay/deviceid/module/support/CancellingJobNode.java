package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.Nullable;

/**
 * A node of a job that is told, through invoke, when that job is cancelling; cancelParent acts on it.
 */
public abstract class CancellingJobNode implements kotlin.jvm.functions.Function1<Object, Object> {
    private kotlinx.coroutines.JobSupport job;

    public final kotlinx.coroutines.JobSupport getJob() {
        return job;
    }

    public final void setJob(kotlinx.coroutines.JobSupport job) {
        this.job = job;
    }

    public abstract void cancelParent(@Nullable Throwable cause);
}
