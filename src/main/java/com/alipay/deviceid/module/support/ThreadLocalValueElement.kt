/*
 * Coroutine context element that puts a fixed value into a ThreadLocal each time a coroutine runs
 * on a thread and puts the earlier value back afterwards. updateThreadContext returns the value it
 * replaced, and the coroutine machinery passes that value to restoreThreadContext.
 */
package com.alipay.deviceid.module.support

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A context element of [ThreadLocal] objects that implements [ThreadContextElement] interface.
 */
internal class ThreadLocalValueElement<T>(
    private val value: T,
    private val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {
    /**
     * The key is built from the ThreadLocal, and get and minusKey match against it by equality.
     */
    override val key: CoroutineContext.Key<*> = ThreadLocalContextKey(threadLocal)

    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    /**
     * The cast holds because a matching key means the caller asked for this element's own type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    override fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
