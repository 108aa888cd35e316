package com.alipay.deviceid.module.support;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class ReusableQueue extends LockFreeTaskQueue<Host> {
    public ReusableQueue() {
        // false is passed as LockFreeTaskQueue's singleConsumer flag, so more than one consumer
        // may take from it.
        super(false);
    }
}
