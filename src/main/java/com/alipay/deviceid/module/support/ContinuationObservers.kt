package com.alipay.deviceid.module.support

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Observers that hand a LiveData's first value on to a suspended caller.
 */
object ContinuationObservers {
    /** Resumes the continuation with the first value observed; later values are ignored. */
    @JvmStatic
    fun <T> resumeOnFirstValue(continuation: Continuation<T>): Observer<T> {
        val resumed = AtomicBoolean(false)
        return Observer { value -> if (resumed.compareAndSet(false, true)) continuation.resume(value) }
    }
}
