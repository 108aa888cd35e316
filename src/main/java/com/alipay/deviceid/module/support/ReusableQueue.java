/*
 * Lock-free queue of coroutine scheduler tasks, built with its single-consumer flag off.
 */
package com.alipay.deviceid.module.support;

import kotlinx.coroutines.internal.LockFreeTaskQueue;
import kotlinx.coroutines.scheduling.Task;

public final class ReusableQueue extends LockFreeTaskQueue<Task> {
    public ReusableQueue() {
        super(false);
    }
}
