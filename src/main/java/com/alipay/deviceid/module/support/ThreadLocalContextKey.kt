package com.alipay.deviceid.module.support

import kotlin.coroutines.CoroutineContext

/**
 * The key of a [ThreadLocalValueElement]: elements of the same [ThreadLocal] share one key.
 */
internal data class ThreadLocalContextKey(private val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<ThreadLocalValueElement<*>>
