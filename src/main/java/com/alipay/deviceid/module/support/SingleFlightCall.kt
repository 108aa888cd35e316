package com.alipay.deviceid.module.support

import kotlinx.coroutines.CompletableDeferred

/**
 * Runs one suspending call at a time: a caller that arrives while it runs waits for that run's
 * result instead of starting another.
 */
class SingleFlightCall<T> {

    private var running: CompletableDeferred<T>? = null

    suspend fun execute(block: suspend () -> T): T {
        running?.let { return it.await() }
        val deferred = CompletableDeferred<T>()
        running = deferred
        try {
            val result = block()
            deferred.complete(result)
            return result
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
            throw e
        } finally {
            running = null
        }
    }
}
