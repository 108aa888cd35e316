/*
 * Classifies threads against the kotlinx coroutine scheduler: whether a thread is one of its
 * workers, and whether such a worker currently holds a CPU permit.
 */
package com.alipay.deviceid.module.support;

import kotlin.jvm.JvmName;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

import org.jetbrains.annotations.NotNull;

public final class SchedulerThreadsKt {

    @JvmName(name = "isSchedulerWorker")
    public static final boolean isSchedulerWorker(@NotNull Thread thread) {
        return (thread instanceof CoroutineScheduler.Worker);
    }

    @JvmName(name = "mayNotBlock")
    public static final boolean mayNotBlock(@NotNull Thread thread) {
        // The instanceof check runs first, so the cast only happens on a Worker; any other thread
        // gives false.
        return isSchedulerWorker(thread)
                && ((CoroutineScheduler.Worker) thread).state == CoroutineScheduler.WorkerState.CPU_ACQUIRED;
    }

}
