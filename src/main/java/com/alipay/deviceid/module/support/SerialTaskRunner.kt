/*
 * Runs each block under one Mutex, so a second caller suspends until the first block returns or
 * throws and releases the lock.
 */
package com.alipay.deviceid.module.support

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** 让交给它的任务一个接一个地执行：前一个完成后才开始下一个。 */
class SerialTaskRunner<T> {
    private val mutex = Mutex()

    suspend fun execute(block: suspend () -> T): T = mutex.withLock { block() }
}
